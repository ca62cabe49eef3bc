/*
 * Action0 that calls cancelRefresh on the stored market when invoked, for use wherever a market's
 * refresh has to be stopped.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Action0;

final class MarketRefreshAction implements Action0 {
    final KenoRepository repository;
    final Market market;
    MarketRefreshAction(KenoRepository repository, Market market) {
        this.repository = repository;
        this.market = market;
    }

    @Override
    public final void call() { market.cancelRefresh(); }
}
