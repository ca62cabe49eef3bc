/*
 * Sets the app's lock state to 1 for every emitted value, whatever it is.
 */
package com.lanvofen.android.keno.lib;

import rx.functions.Action1;

final class KenoAppResumeAction implements Action1<Object> {

    final KenoApp app;

    KenoAppResumeAction(KenoApp app) {
        this.app = app;
    }

    @Override
    public final void call(Object o) {
        app.setLockState(1);
    }
}
