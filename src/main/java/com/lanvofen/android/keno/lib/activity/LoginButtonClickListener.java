package com.lanvofen.android.keno.lib.activity;

import android.view.View;

/**
 * Sends every click to login, whichever view was clicked.
 */
final class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivityImp_ activity;

    LoginButtonClickListener(LoginActivityImp_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.login();
    }
}
