/*
 * Action that hides the ProgressHud on the stored activity. LogoutSubscriber attaches it with
 * doOnTerminate, so the loading hud closes whether logout succeeds or fails.
 */
package com.lanvofen.android.keno.lib;

import android.app.Activity;

import com.lanvofen.android.keno.lib.view.ProgressHud;

import rx.functions.Action0;

final class DismissDialogAction implements Action0 {
    final KenoRepository repository;
    final Activity activity;
    DismissDialogAction(KenoRepository repository, Activity activity) {
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public final void call() {
        ProgressHud.hide(activity);
    }
}
