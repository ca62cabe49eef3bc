/*
 * Handles the login request result. An error shows its message in an error HUD over the activity.
 * A response saves the typed account and password as the last login, then loads the current issue.
 */
package com.lanvofen.android.keno.lib.activity;

import android.text.Editable;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.view.ProgressHud;

final class LoginSubscriber extends SimpleSubscriber {
    final BaseLoginActivity activity;
    final Editable accountText;
    final Editable passwordText;

    LoginSubscriber(BaseLoginActivity activity, Editable accountText, Editable passwordText) {
        this.activity = activity;
        this.accountText = accountText;
        this.passwordText = passwordText;
    }

    @Override
    public final void onError(Throwable error) {
        ProgressHud.showError(activity, error.getMessage());
    }

    @Override
    public final void onNext(Object response) {
        // The Editables are read only now, so the saved text is whatever the fields hold when the
        // response arrives.
        BaseLoginActivity.saveLastLogin(accountText.toString(), passwordText.toString());
        BaseLoginActivity.loadCurrentIssue(activity);
    }
}
