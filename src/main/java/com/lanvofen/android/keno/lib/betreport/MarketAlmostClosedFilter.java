/*
 * Passes only markets flagged almostClosed, and a null market yields false, so a filter drops it.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func1;

final class MarketAlmostClosedFilter implements Func1<Market, Boolean> {
    final KenoPanel host;

    MarketAlmostClosedFilter(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final Boolean call(Market market) {
        return market != null
                && market.almostClosed;
    }
}
