/*
 * Maps a Market to its lastSecondWinRecord. A null market maps to null instead of throwing, so the
 * record subscriber then receives null.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.model.WinRecord;

import rx.functions.Func1;

final class SecondWinRecordSelector implements Func1<Market, WinRecord> {
    final KenoPanel host;

    SecondWinRecordSelector(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final WinRecord call(Market market) {
        return market == null
                ? null
                : market.lastSecondWinRecord;
    }
}
