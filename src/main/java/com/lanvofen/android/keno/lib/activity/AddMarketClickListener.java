/*
 * Forwards a tap on the add-market screen's button to AddMarketActivity.returnSelectedMarkets,
 * keeping no state of its own.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

final class AddMarketClickListener implements View.OnClickListener {
  final AddMarketActivity activity;

  AddMarketClickListener(AddMarketActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.returnSelectedMarkets();
  }
}
