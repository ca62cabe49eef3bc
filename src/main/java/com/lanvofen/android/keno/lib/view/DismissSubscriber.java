/*
 * Dismisses the given ProgressHud on an emitted value; ProgressHud subscribes it to a one-shot
 * timer for auto-hide.
 */
package com.lanvofen.android.keno.lib.view;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class DismissSubscriber extends SimpleSubscriber {
    final ProgressHud dialog;

    DismissSubscriber(ProgressHud hud) {
        this.dialog = hud;
    }

    @Override
    public final void onNext(Object value) {
        this.dialog.dismiss();
    }
}
