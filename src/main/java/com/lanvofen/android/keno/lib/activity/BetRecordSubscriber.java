/*
 * Counts the user's bet records per draw key for the action badge. Keys come from
 * MarketActivity.badgeKey(marketId, issueNumber); for example, three records for market 2, issue
 * 15 give "2_15" mapped to 3. The map and the total record count go to scheduleBadges, which
 * applies them on the main thread.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.model.BetRecord;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.mutable.MutableInt;

final class BetRecordSubscriber extends SimpleSubscriber {
    final MarketActivity activity;

    BetRecordSubscriber(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object o) {
        BetRecord betRecord = (BetRecord) o;
        final List<BetRecord.Unit> records = (betRecord == null) ? null : betRecord.units;
        final int size = records == null ? 0 : records.size();
        // A null record or an empty list sends a null map and zero, which clears and hides the
        // action badge.
        if (0 == size) {
            activity.scheduleBadges(null, 0);
        } else {
            HashMap badgeMap = new HashMap();
            for (BetRecord.Unit record : records) {
                String key = MarketActivity.badgeKey(record.marketId, record.issueNumber);
                MutableInt mutableInt = (MutableInt) badgeMap.get(key);
                if (null == mutableInt) {
                    badgeMap.put(key, new MutableInt(1));
                } else {
                    mutableInt.add(1);
                }
            }
            activity.scheduleBadges(badgeMap, size);
        }
    }
}
