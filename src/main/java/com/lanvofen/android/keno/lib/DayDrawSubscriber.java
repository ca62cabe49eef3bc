/*
 * Receives the result of a day's draw-record request for the owner's market. Errors are logged
 * with the market id and forwarded to the downstream subscriber. A list value is stored on the
 * market through setTodayWinRecords.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.WinRecord;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.List;

import rx.Subscriber;

final class DayDrawSubscriber extends SimpleSubscriber {
    final QueryPreviousOnSubscribe owner;
    final Subscriber subscriber;
    DayDrawSubscriber(QueryPreviousOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(Throwable e) {
        Logs.logger.error("更新市场" + owner.market.marketId + "当天开奖记录失败");
        subscriber.onError(e);
    }

    @Override
    public final void onNext(Object o) {
        // An unchecked cast: the upstream must emit a List of WinRecord, and a null list throws at
        // size() on the next line.
        List<WinRecord> records = (List<WinRecord>) o;
        Logs.logger.debug("更新市场" + owner.market.marketId + "当天开奖记录" + records.size() + "条");
        owner.market.setTodayWinRecords(records);
    }
}
