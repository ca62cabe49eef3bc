/*
 * Maps a market to its statusFlags bits, and a null market maps to 0, meaning neither openFlag nor
 * closedFlag is set.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func1;

final class MarketStatusFlagsMapper implements Func1<Market, Integer> {
    final KenoPanel host;

    MarketStatusFlagsMapper(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final Integer call(Market market) {
        return market == null
                ? 0
                : market.statusFlags;
    }
}
