/*
 * Returns the market's lastFirstWinRecord as read at call time, which is null until it is set.
 */
package com.lanvofen.android.keno.lib.model;

import rx.functions.Func0;

public final class LastFirstWinRecordSupplier implements Func0 {
    final Market market;

    public LastFirstWinRecordSupplier(Market market) {
        this.market = market;
    }

    @Override
    public final Object call() {
        return market.lastFirstWinRecord;
    }
}
