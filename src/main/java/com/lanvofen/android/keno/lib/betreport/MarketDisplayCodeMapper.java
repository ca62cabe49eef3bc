package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func1;

final class MarketDisplayCodeMapper implements Func1<Market, Integer> {
    final KenoPanel host;

    MarketDisplayCodeMapper(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final Integer call(Market market) {
        return market == null
                ? 0
                : market.statusFlags;
    }
}
