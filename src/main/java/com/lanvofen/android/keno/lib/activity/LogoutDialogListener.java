/*
 * Confirms logout from a dialog: runs doLogout on the user panel and then tells BaseLoginActivity
 * that the account changed, in that order.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.DialogInterface;

final class LogoutDialogListener implements DialogInterface.OnClickListener {
  final UserPanelActivity activity;

  LogoutDialogListener(UserPanelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.doLogout();
    BaseLoginActivity.notifyAccountChanged();
  }
}
