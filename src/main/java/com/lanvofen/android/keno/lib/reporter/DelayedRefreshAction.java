/*
 * Runs when the pull-up delay ends: it shows the next page of already loaded records, redraws the
 * rows and ends the pull-up indicator.
 */
package com.lanvofen.android.keno.lib.reporter;

import rx.functions.Action1;

final class DelayedRefreshAction implements Action1 {
	final WinReporterAdapter owner;

    DelayedRefreshAction(WinReporterAdapter adapter) {
        owner = adapter;
    }
    
    @Override
    public final void call(Object args) {
        owner.appendPage();
        owner.notifyDataSetChanged();
        owner.pullListView.onRefreshComplete();
    }
}
