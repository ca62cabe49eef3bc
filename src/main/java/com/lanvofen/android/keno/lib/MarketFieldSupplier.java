/*
 * Supplies a market's todayWinRecords field on demand as an RxJava Func0, reading the field afresh
 * on each call rather than capturing its value at construction.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func0;

final class MarketFieldSupplier implements Func0<Object> {
    final KenoRepository owner;
    final Market market;

    MarketFieldSupplier(KenoRepository owner, Market market) {
        this.owner = owner;
        this.market = market;
    }

    @Override
    public final Object call() {
        return market.todayWinRecords;
    }
}
