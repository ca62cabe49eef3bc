/*
 * Returns the market's lastSecondWinRecord as read at call time, which is null until it is set.
 */
package com.lanvofen.android.keno.lib.model;

import rx.functions.Func0;

public final class LastSecondWinRecordSupplier implements Func0 {
    final Market market;

    public LastSecondWinRecordSupplier(Market market) {
        this.market = market;
    }

    @Override
    public final Object call() {
        return market.lastSecondWinRecord;
    }
}
