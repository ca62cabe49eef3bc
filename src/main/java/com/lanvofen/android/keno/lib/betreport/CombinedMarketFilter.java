/*
 * Combines four inputs into one boolean: true only on page 0, when not almost closed, when
 * available, and when statusFlags shares a set bit with Market.closedFlag.
 */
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
    public final Boolean call(Integer page, Boolean almostClosed, Boolean available, Integer statusFlags) {
        // A null argument throws NullPointerException on unboxing.
        return page == 0
                && !almostClosed
                && available
                && (statusFlags & Market.closedFlag) > 0;
    }
}
