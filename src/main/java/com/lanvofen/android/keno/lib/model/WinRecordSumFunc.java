package com.lanvofen.android.keno.lib.model;

import rx.functions.Func1;

/**
 * A record's sum, 0 for no record.
 */
final class WinRecordSumFunc implements Func1 {
    @Override
    public final Object call(Object o) {
        WinRecord record = (WinRecord) o;
        return record == null ? 0 : record.sum;
    }
}
