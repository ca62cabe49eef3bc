/*
 * RxJava predicate that passes only null values, letting a chain keep just the emissions where a
 * field is still unset.
 */
package com.lanvofen.android.keno.lib;

import rx.functions.Func1;

final class NullFilter implements Func1<Object, Boolean> {
    final KenoRepository owner;

    NullFilter(KenoRepository owner) {
        this.owner = owner;
    }

    @Override
    public final Boolean call(final Object today) {
        return today == null;
    }
}
