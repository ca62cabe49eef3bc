package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.view.ProgressHud;

/**
 * When the stream completes, login continues through requestLimitList. On error, the throwable's
 * message is shown in the progress indicator.
 */
final class LoginStepSubscriber extends SimpleSubscriber {
    final BaseLoginActivity activity;

    LoginStepSubscriber(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
        BaseLoginActivity.requestLimitList(activity);
    }

    @Override
    public final void onError(Throwable throwable) {
        ProgressHud.showError(activity, throwable.getMessage());
    }
}
