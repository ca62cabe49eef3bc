/*
 * Ends a BetMonthReporterFragment refresh without reading any emitted data. On completion it
 * refreshes the summary and rows, and on error it shows a short toast.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.widget.Toast;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

/**
 * Acts only on completion or error; both paths end with recordList.onRefreshComplete() and clear loading.
 */
final class RefreshSubscriber extends SimpleSubscriber {

    final BetMonthReporterFragment owner;

    RefreshSubscriber(BetMonthReporterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable e) {
        Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        owner.recordList.onRefreshComplete();
        owner.loading = false;
    }

    @Override
    public final void onCompleted() {
        // Only completion updates the view; any values emitted before it are ignored.
        owner.refreshSummary();
        owner.adapter.notifyDataSetChanged();
        owner.recordList.onRefreshComplete();
        owner.loading = false;
    }
}
