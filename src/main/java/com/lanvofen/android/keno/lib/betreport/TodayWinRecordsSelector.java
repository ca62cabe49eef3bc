/*
 * Maps a Market to its todayWinRecords, typed as Object, and maps a null market to null instead of
 * dereferencing it.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func1;

final class TodayWinRecordsSelector implements Func1<Market, Object> {
    final KenoPanel host;

    TodayWinRecordsSelector(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final Object call(Market market) {
        return market == null
                ? null
                : market.todayWinRecords;
    }
}
