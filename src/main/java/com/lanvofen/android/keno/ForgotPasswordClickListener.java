/*
 * Opens the forgot-password page: a click starts WebViewActivity with a title and URL, both read
 * from string resources through the bound login activity.
 */
package com.lanvofen.android.keno;

import android.view.View;

import com.lanvofen.android.keno.l8luck.R;
import com.lanvofen.android.keno.lib.activity.WebViewActivity;

final class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivityImp_ activity;

    ForgotPasswordClickListener(LoginActivityImp_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        // The activity is both the Context that launches WebViewActivity and the source of the two
        // strings.
        WebViewActivity.start(activity, activity.getString(R.string.forgot_password), activity.getString(R.string.forgot_password_url));
    }
}
