/*
 * Saves the auto-login switch: each checked-state change writes the new boolean through Prefs
 * under the key "setting_auto_login".
 */
package com.lanvofen.android.keno;

import android.widget.CompoundButton;

import com.lanvofen.android.keno.lib.util.Prefs;

final class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivityImp_ activity;

    AutoLoginCheckListener(LoginActivityImp_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes on every toggle, not only on login, so the stored flag always follows the switch.
        Prefs.putBoolean("setting_auto_login", isChecked);
    }
}
