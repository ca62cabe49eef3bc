/*
 * Receives the day-by-day records for BetMonthReporterFragment. It stops the spinner, stores the
 * records, posts a RefreshEvent, refreshes the summary and rows, and clears the loading flag; on
 * error it shows the message in a short toast.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.widget.Toast;

import com.lanvofen.android.keno.lib.model.DaysBetRecord;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import de.greenrobot.event.EventBus;

final class DaysRecordSubscriber extends SimpleSubscriber {

    final BetMonthReporterFragment owner;

    DaysRecordSubscriber(BetMonthReporterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object o) {
        final DaysBetRecord records = (DaysBetRecord) o;
        // The spinner is stopped on both paths, so it stops whether the query succeeds or fails.
        owner.stopLoading();
        owner.records = records;
        EventBus.getDefault().post(new RefreshEvent());
        owner.refreshSummary();
        owner.adapter.notifyDataSetChanged();
        owner.loading = false;
    }

    @Override
    public final void onError(Throwable e) {
        owner.stopLoading();
        Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        owner.loading = false;
    }
}
