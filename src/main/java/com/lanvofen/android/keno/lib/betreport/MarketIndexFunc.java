/*
 * Maps a market to its issue number, or to null when there is no market, so downstream code must
 * accept null.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func1;

final class MarketIndexFunc implements Func1 {

    final KenoPanel owner;

    MarketIndexFunc(KenoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object o) {
        final Market market = (Market) o;
        return market == null ? null : market.issueNumber;
    }
}
