/*
 * Handles a stream's result for BaseLoginActivity: an error shows the throwable's message in the
 * progress indicator, and each emitted value is cast to a List, reported as a success and passed
 * to showLimitSelector.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.view.ProgressHud;

import java.util.List;

final class LoginSuccessSubscriber extends SimpleSubscriber {

    final BaseLoginActivity activity;

    LoginSuccessSubscriber(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable throwable) {
        ProgressHud.showError(activity, throwable.getMessage());
    }

    @Override
    public final void onNext(Object races) {
        List list = (List) races;
        ProgressHud.showSuccess(activity, ResourceStrings.login_success);
        BaseLoginActivity.showLimitSelector(activity, list);
    }
}
