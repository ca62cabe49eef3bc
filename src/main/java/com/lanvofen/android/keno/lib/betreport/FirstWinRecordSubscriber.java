/*
 * Casts each item to WinRecord and passes it to host.showWinRecord with 1. A null record from
 * FirstWinRecordSelector passes the cast unchanged.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.model.WinRecord;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class FirstWinRecordSubscriber extends SimpleSubscriber {
    final KenoPanel host;

    FirstWinRecordSubscriber(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final void onNext(Object response) {
        WinRecord record = (WinRecord) response;
        host.showWinRecord(record, 1);
    }
}
