/*
 * Supplier that returns the market's current remaining seconds. startMarketMonitoring pairs it
 * with the currentTimeInterval property.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func0;

final class TimeIntervalSupplier implements Func0 {
        final Market market;
        final KenoRepository owner;

        TimeIntervalSupplier(KenoRepository repository, Market market) {
            owner = repository;
            this.market = market;
        }

        @Override
        public final Object call() {
            return market.getRemainingSeconds();
        }
    }
