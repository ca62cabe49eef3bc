/*
 * On click, wraps today's win records of the market now on screen in a WinReporterAdapter and
 * shows the adapter's root view in a popover anchored to the clicked view.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;

import com.lanvofen.android.keno.lib.reporter.WinReporterAdapter;

import java.util.List;

final class ListClickListener implements View.OnClickListener {
    final MarketActivity_ activity;

    ListClickListener(final MarketActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        List winRecords = activity.markets[activity.currentIndex].todayWinRecords;
        WinReporterAdapter adapter = new WinReporterAdapter(activity, winRecords);
        activity.showPopover(adapter.rootView, v);
    }
}
