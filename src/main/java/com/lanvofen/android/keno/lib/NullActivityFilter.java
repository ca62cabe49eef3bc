/*
 * Predicate that returns true only for a null value, after casting it to Activity.
 */
package com.lanvofen.android.keno.lib;

import android.app.Activity;

import rx.functions.Func1;

final class NullActivityFilter implements Func1 {

    final KenoApp app;

    NullActivityFilter(KenoApp app) {
        this.app = app;
    }

    @Override
    public final Object call(Object o) {
        return (Activity) o == null;
    }
}
