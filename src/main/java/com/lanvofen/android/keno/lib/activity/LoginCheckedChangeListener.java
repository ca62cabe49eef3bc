package com.lanvofen.android.keno.lib.activity;

import android.widget.CompoundButton;

final class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivityImp_ activity;

    LoginCheckedChangeListener(LoginActivityImp_ param) {
        activity = param;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only the new checked state is passed on, to a static method; the button and the stored
        // activity are not used.
        LoginActivityImp_.saveAutoLoginSetting(z);
    }
}
