/*
 * Side step in a market's refresh pipeline. When the count it receives is zero, it pushes null
 * into the given BehaviorSubject as a trigger to query again. Nonzero counts are ignored, and the
 * null value itself carries no data.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Logs;

import org.apache.log4j.Logger;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class EmptyLatestRecordAction implements Action1 {
    final KenoRepository owner;
    final Market market;
    final BehaviorSubject subject;

    EmptyLatestRecordAction(KenoRepository owner, Market market, BehaviorSubject subject)
    {
        this.owner = owner;
        this.market = market;
        this.subject = subject;
    }

    @Override
    public final void call(Object count)
    {
        // Assumes the stream emits Integer; any other type throws ClassCastException.
        if (((Integer) count).intValue() == 0) {
            Logger logger = Logs.logger;
            new StringBuilder("市场").append(this.market.marketId).append("最新两期开奖记录空，准备查询");
            this.subject.onNext(null);
        }
        return;
    }
}
