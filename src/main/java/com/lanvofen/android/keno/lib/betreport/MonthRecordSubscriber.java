/*
 * Handles one older-day query for BetReporterFragment. A non-empty result is appended to
 * olderRecords and the totals and rows are refreshed. The back button is then labelled with how
 * many days are shown, the pull-up indicator ends and the loading flag clears. An error skips the
 * label and only ends the indicator and clears the flag.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.BetRecord;
import com.lanvofen.android.keno.lib.model.BetRecord.Unit;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Handles the older-day query that onPullUpToRefresh() starts.
 */
final class MonthRecordSubscriber extends SimpleSubscriber {

    final BetReporterFragment fragment;

    MonthRecordSubscriber(BetReporterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object o) {
        final BetRecord record = (BetRecord) o;
        final List<Unit> records = (record == null ? null : record.units);
        // An empty or null result changes no data, but the label and indicator still update.
        if (records != null && records.size() > 0) {
            if (fragment.olderRecords == null)
                fragment.olderRecords = new ArrayList<Unit>();
            fragment.olderRecords.addAll(records);
            fragment.updateTotals();
            fragment.adapter.notifyDataSetChanged();
        }

        // Compares the Date references, not their values.
        if (fragment.initialDate == fragment.currentDate) {
            TextView textView = (TextView) fragment.footerView.findViewById(KenoViewIds.backButton);
            textView.setText(ResourceStrings.today);
        } else {
            // Takes the days between the two dates plus one, so both ends count. One pull-up gives
            // 86,400,000 ms, which is 1 day, so the label shows 2; partial days are truncated.
            long diff = fragment.initialDate.getTime() - fragment.currentDate.getTime();
            int days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
            TextView textView = (TextView) fragment.footerView.findViewById(KenoViewIds.backButton);
            textView.setText(fragment.getString(ResourceStrings.bet_month_reporter_day_count, days));
        }
        fragment.pullListView.onRefreshComplete();
        fragment.loading = false;
    }

    @Override
    public final void onError(Throwable e) {
        fragment.pullListView.onRefreshComplete();
        fragment.loading = false;
    }
}
