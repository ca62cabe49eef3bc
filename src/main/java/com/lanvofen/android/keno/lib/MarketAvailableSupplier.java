/*
 * Wraps a Market so that each call to call() reads market.available at that moment, not at
 * construction. Changes made to the market after this supplier is built are seen by later calls.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func0;

// Supplies the market's available value when called
final class MarketAvailableSupplier implements Func0 {

    final KenoRepository owner;
    final Market market;

    MarketAvailableSupplier(KenoRepository kenoRepository, Market market) {
        owner = kenoRepository;
        this.market = market;
    }

    @Override
    public final Object call() {
        return market.available;
    }
}
