/*
 * Supplies the market's issueNumber as read at each call rather than a value captured once; the
 * activity field is not read here.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func0;

final class MarketIdFunc implements Func0 {

    final HomeActivity activity;
    final Market market;

    MarketIdFunc(HomeActivity activity, Market marketParam) {
        this.activity = activity;
        this.market = marketParam;
    }

    @Override
    public final Object call() {
        return market.issueNumber;
    }
}
