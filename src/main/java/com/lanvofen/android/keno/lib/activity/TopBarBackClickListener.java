/*
 * Makes TopBarActivity's top-bar back button act like the system back key by calling
 * onBackPressed.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

final class TopBarBackClickListener implements View.OnClickListener {
  final TopBarActivity activity;

  TopBarBackClickListener(TopBarActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
