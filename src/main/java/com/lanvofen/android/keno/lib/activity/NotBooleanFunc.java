/*
 * Filter predicate that negates the received Boolean, so only false visibility flags pass.
 */
package com.lanvofen.android.keno.lib.activity;

import rx.functions.Func1;

final class NotBooleanFunc implements Func1 {
    final PendingSubscriber parent;

    NotBooleanFunc(final PendingSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public final Object call(final Object o) {
        return !((Boolean) o);
    }
}
