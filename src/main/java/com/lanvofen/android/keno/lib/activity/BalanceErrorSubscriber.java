/*
 * Reports a failed balance update by showing the update_balance_failure error HUD over the user
 * panel; only onError is overridden, so other notifications use SimpleSubscriber's behaviour.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.view.ProgressHud;

final class BalanceErrorSubscriber extends SimpleSubscriber {
  final UserPanelActivity activity;

  BalanceErrorSubscriber(UserPanelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(Throwable e) {
    ProgressHud.showErrorResource(activity, ResourceStrings.update_balance_failure);
  }
}
