/*
 * Ends a BetMonthReporterFragment refresh on its first value or on an error. A value refreshes the
 * summary and rows, and an error shows a short toast; both paths end the pull indicator and clear
 * the loading flag.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.widget.Toast;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class ToastRefreshSubscriber extends SimpleSubscriber {

    final BetMonthReporterFragment owner;

    ToastRefreshSubscriber(BetMonthReporterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object o) {
        // The emitted value itself is not read; the fragment's own data is shown again.
        owner.refreshSummary();
        owner.adapter.notifyDataSetChanged();
        owner.recordList.onRefreshComplete();
        owner.loading = false;
    }

    @Override
    public final void onError(Throwable e) {
        Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        owner.recordList.onRefreshComplete();
        owner.loading = false;
    }
}
