/*
 * Resets the app's lock state to 0 whenever a non-null Activity is emitted; null values change
 * nothing.
 */
package com.lanvofen.android.keno.lib;

import android.app.Activity;

import rx.functions.Action1;

final class KenoAppActivityAction implements Action1<Object> {

    final KenoApp app;

    KenoAppActivityAction(KenoApp app) {
        this.app = app;
    }

    @Override
    public final void call(Object value) {
        if (null != (Activity) value) {
            app.setLockState(0);
        }
    }
}
