/*
 * Filter predicate that lets through only true visibility flags, returning the received Boolean
 * unchanged as the filter result.
 */
package com.lanvofen.android.keno.lib.activity;

import rx.functions.Func1;

final class BooleanFunc implements Func1 {
    final MarketActivity activity;

    BooleanFunc(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(final Object o) {
        return (Boolean) o;
    }
}
