/*
 * Returns the market's available flag, read afresh on every call rather than cached.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func0;

final class MarketOpenFunc implements Func0 {

    final HomeActivity activity;
    final Market market;

    MarketOpenFunc(HomeActivity activity, Market market) {
        this.activity = activity;
        this.market = market;
    }

    @Override
    public final Object call() {
        return market.available;
    }

}
