/*
 * Func1 that maps a Boolean to its negation; a null input throws when it is unboxed.
 */
package com.lanvofen.android.keno.lib;

import rx.functions.Func1;

final class InvertBooleanFunc implements Func1 {
    final KenoRepository repository;
    InvertBooleanFunc(KenoRepository repository) { this.repository = repository; }

    @Override
    public final Object call(Object o) { return !(((Boolean) o)); }
}
