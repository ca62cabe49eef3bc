/*
 * Each time the toggle it is attached to changes, saves the new checked state as the auto-login
 * setting through a static call on LoginActivityImp_.
 */
package com.lanvofen.android.keno.lib.activity;

import android.widget.CompoundButton;

final class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivityImp_ activity;

    LoginCheckedChangeListener(LoginActivityImp_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LoginActivityImp_.saveAutoLoginSetting(isChecked);
    }
}
