/*
 * Calls onBackPressed on the MarketActivity_ it holds whenever the view it is set on is clicked.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MarketActivity_ activity;

    BackClickListener(final MarketActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }
}
