/*
 * Click listener that opens SettingActivity from the home activity; the clicked view is not
 * consulted, so any control can use it.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;
import android.view.View;

final class SettingOpener implements View.OnClickListener {

    final HomeActivity_ activity;

	SettingOpener(HomeActivity_ activity) {
        this.activity = activity;
	}
    
    @Override
    public final void onClick(View v)
    {
    	activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
