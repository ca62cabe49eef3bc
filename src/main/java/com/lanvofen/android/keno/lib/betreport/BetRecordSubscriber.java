/*
 * Receives one day's bet records for BetReporterFragment and replaces its current list. It then
 * refreshes the totals and rows, ends whichever loading indicator started the query, clears the
 * loading flag and posts PageEvent(1).
 */
package com.lanvofen.android.keno.lib.betreport;

import android.widget.Toast;

import com.lanvofen.android.keno.lib.model.BetRecord;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import de.greenrobot.event.EventBus;

final class BetRecordSubscriber extends SimpleSubscriber {

    final BetReporterFragment fragment;
    /**
     * True when load showed the spinner, false when the query came from a pull-down whose
     * indicator must be completed instead.
     */
    final boolean refresh;

    BetRecordSubscriber(BetReporterFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onNext(Object o) {
        final BetRecord records = (BetRecord) o;
        // A null record leaves records null, and getItemCount then counts only the older records.
        fragment.records = records == null ? null : records.units;
        fragment.updateTotals();
        if (refresh)
            fragment.stopLoading();
        else
            fragment.pullListView.onRefreshComplete();
        fragment.adapter.notifyDataSetChanged();
        fragment.loading = false;

        EventBus.getDefault().post(new PageEvent(1));
    }

    @Override
    public final void onError(Throwable e) {
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        if (refresh)
            fragment.stopLoading();
        else
            fragment.pullListView.onRefreshComplete();
        fragment.loading = false;
    }
}
