/*
 * Reports the result of a logout on the user panel: a success HUD when the stream completes, or an
 * error HUD with the exception's message when it fails.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.view.ProgressHud;

final class LogoutSubscriber extends SimpleSubscriber {
  final UserPanelActivity activity;

  LogoutSubscriber(UserPanelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCompleted() {
    ProgressHud.showSuccess(activity, ResourceStrings.logout_success);
  }

  @Override
  public final void onError(Throwable e) {
    ProgressHud.showError(activity, e.getMessage());
  }
}
