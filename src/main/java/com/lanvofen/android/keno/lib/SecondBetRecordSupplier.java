/*
 * Supplier that reads the market's lastSecondBetRecord on each call rather than at construction,
 * so every caller sees the value current at that moment.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func0;

final class SecondBetRecordSupplier implements Func0 {
    final KenoRepository owner;
    final Market market;

    SecondBetRecordSupplier(KenoRepository owner, Market market)
    {
        this.owner = owner;
        this.market = market;
    }

    @Override
    public final Object call()
    {
        return this.market.lastSecondBetRecord;
    }
}
