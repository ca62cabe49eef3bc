/*
 * Forwards a click to the bound activity's login method.
 */
package com.lanvofen.android.keno;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivityImp_ activity;

    LoginClickListener(LoginActivityImp_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.login();
    }
}
