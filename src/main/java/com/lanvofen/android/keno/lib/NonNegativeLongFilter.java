/*
 * Filter that passes Long values of zero or more. startMarketMonitoring applies it to each
 * market's remaining seconds.
 */
package com.lanvofen.android.keno.lib;

import rx.functions.Func1;

final class NonNegativeLongFilter implements Func1 {
        final KenoRepository owner;

        NonNegativeLongFilter(KenoRepository repository) {
            owner = repository;
        }

        @Override
        public final Object call(Object paramT) {
            return (Long) paramT >= 0;
        }
    }
