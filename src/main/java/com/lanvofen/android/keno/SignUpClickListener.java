/*
 * Opens the sign-up page: a click starts WebViewActivity with the sign_up title and sign_up_url
 * address from string resources.
 */
package com.lanvofen.android.keno;

import android.view.View;

import com.lanvofen.android.keno.l8luck.R;
import com.lanvofen.android.keno.lib.activity.WebViewActivity;

final class SignUpClickListener implements View.OnClickListener {
    final LoginActivityImp_ activity;

    SignUpClickListener(LoginActivityImp_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = activity;
        // The activity is both the launching Context and the source of both strings.
        WebViewActivity.start(loginActivity, loginActivity.getString(R.string.sign_up), loginActivity.getString(R.string.sign_up_url));
    }
}
