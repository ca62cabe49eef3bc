package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Func4;

final class CombinedMarketFilter implements Func4<Integer, Boolean, Boolean,
        Integer, Boolean> {
    final KenoPanel host;

    CombinedMarketFilter(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final Boolean call(Integer mode, Boolean superlock, Boolean open, Integer status) {
        return mode == 0
                && !superlock
                && open
                && (status & Market.closedFlag) > 0;
    }
}
