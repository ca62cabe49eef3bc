/*
 * Starts logout from the user panel's logout button by calling UserPanelActivity.doLogout, with no
 * confirmation step here.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
  final UserPanelActivity activity;

  LogoutClickListener(UserPanelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.doLogout();
  }
}
