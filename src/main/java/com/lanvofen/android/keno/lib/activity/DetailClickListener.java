/*
 * On click, builds an OpenBetAdapter for the market now on screen and shows its root view in a
 * popover anchored to the clicked view; currentIndex must index markets.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

import com.lanvofen.android.keno.lib.reporter.OpenBetAdapter;

final class DetailClickListener implements View.OnClickListener {
    final MarketActivity_ activity;

    DetailClickListener(final MarketActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        OpenBetAdapter adapter =
                new OpenBetAdapter(activity, activity.markets[activity.currentIndex].marketId);
        activity.showPopover(adapter.rootView, v);
    }
}
