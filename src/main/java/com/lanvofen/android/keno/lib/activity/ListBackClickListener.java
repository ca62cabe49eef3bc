/*
 * Makes the list activity's top-bar back button act like the system back key by calling
 * onBackPressed.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

final class ListBackClickListener implements View.OnClickListener {
  final TopBarListActivity activity;

  ListBackClickListener(TopBarListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
