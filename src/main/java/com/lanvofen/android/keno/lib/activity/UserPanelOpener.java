/*
 * Click listener that opens UserPanelActivity with the home activity as context; the clicked view
 * is not consulted.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;
import android.view.View;

final class UserPanelOpener implements View.OnClickListener {

    final HomeActivity_ activity;

    UserPanelOpener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
		activity.startActivity(new Intent(activity, UserPanelActivity.class));
    }
}
