/*
 * On any value, logs the account out through the repository and subscribes with an
 * EmptySubscriber, so the result is ignored. When an activity is current, a loading hud is shown
 * first and hidden by DismissDialogAction when logout terminates.
 */
package com.lanvofen.android.keno.lib;

import android.app.Activity;

import com.lanvofen.android.keno.lib.util.EmptySubscriber;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.view.ProgressHud;

import rx.Observable;

final class LogoutSubscriber extends SimpleSubscriber {
    final KenoRepository repository;
    LogoutSubscriber(final KenoRepository repository) { this.repository = repository; }

    @Override
    public final void onNext(Object value) {
        Observable executor;
        final Activity activity = KenoApp.getInstance().currentActivity;
        // Without a current activity there is nowhere to show the hud, so logout runs with no
        // progress indicator.
        if (null != activity) {
            ProgressHud.showLoading(activity, R.string.loging_out);
            executor = repository.logoutAccount().doOnTerminate(new DismissDialogAction(repository, activity));
        } else {
            executor = repository.logoutAccount();
        }
        executor.subscribe(new EmptySubscriber());
    }
}
