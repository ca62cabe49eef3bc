/*
 * Supplier that always returns Integer 0. It is paired with each market's issueNumber property,
 * whose positive filter then drops that 0.
 */
package com.lanvofen.android.keno.lib;

import rx.functions.Func0;

final class ZeroSupplier implements Func0 {
        final KenoRepository owner;

        ZeroSupplier(KenoRepository repository) {
            owner = repository;
        }

        @Override
        public final Object call() {
            return Integer.valueOf(0);
        }
    }
