/*
 * Syncs a market with the reply to its two-newest-draws request. A two-element list is merged into
 * today's records. Each position then replaces the market's stored first or second record only
 * when the repository reports the two as different. Any other reply clears both stored records.
 * Both outcomes complete the downstream without a value, and errors are logged and forwarded.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.model.WinRecord;

import java.util.List;

import rx.Subscriber;

final class LatestDrawsSubscriber extends SimpleSubscriber {
    final LatestDrawsOnSubscribe parent;
    final Subscriber subscriber;
    LatestDrawsSubscriber(
            LatestDrawsOnSubscribe parent,
            Subscriber subscriber
    ) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(Throwable e) {
        Logs.logger.error("更新市场" + parent.market.marketId + "最新两期开奖记录失败");
        subscriber.onError(e);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onNext(Object o) {
        List<WinRecord> records = (List<WinRecord>) o;
        // Index 0 is taken as the newest draw and index 1 as the one before it. A null list, or a
        // list of 1 or 3 records, goes to the reset branch.
        if (records != null && 2 == records.size()) {
            WinRecord firstRecord = records.get(0);
            WinRecord secondRecord = records.get(1);
            Logs.logger.debug("更新市场" + parent.market.marketId + "最新两期开奖记录，开始同步");
            // Today's list is updated first, whether or not the last-record fields change
            // afterwards.
            parent.repository.replaceWinRecords(parent.market.todayWinRecords, new WinRecord[]{firstRecord, secondRecord});
            final WinRecord lastFirstRecord = parent.market.lastFirstWinRecord;
            final WinRecord lastSecondRecord = parent.market.lastSecondWinRecord;
            // Comparing before setting skips the setter when the same draw arrives again.
            if (parent.repository.isDifferentRecord(lastFirstRecord, firstRecord)) {
                Logs.logger.debug("同步到市场" + parent.market.marketId + "最近一期开奖记录");
                parent.market.setLastFirstWinRecord(firstRecord);
            }
            if (parent.repository.isDifferentRecord(lastSecondRecord, secondRecord)) {
                Logs.logger.debug("同步到市场" + parent.market.marketId + "最近二期开奖记录");
                parent.market.setLastSecondWinRecord(secondRecord);
            }

            Logs.logger.debug("更新市场" + parent.market.marketId + "最新两期开奖记录成功");
            subscriber.onCompleted();
        } else {
            // An unparsable reply still completes rather than raising an error, so callers see no
            // failure, only cleared records.
            Logs.logger.error("更新市场" + parent.market.marketId + "最新两期开奖记录时无法解析，重置数据");
            parent.market.setLastFirstWinRecord(null);
            parent.market.setLastSecondWinRecord(null);
            subscriber.onCompleted();
        }
    }
}
