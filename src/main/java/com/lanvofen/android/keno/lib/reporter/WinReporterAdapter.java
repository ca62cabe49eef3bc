/*
 * Shows draw results in a pull-to-refresh list, revealed twenty rows at a time. When given
 * records, the constructor runs WinRecordsOnSubscribe on the computation scheduler and delivers
 * the result to WinRecordsObserver on the main thread, which stores the records and shows the
 * first page. Pulling down repeats that load and restarts paging through WinRefreshObserver.
 * Pulling up waits one second and then reveals the next page through DelayedRefreshAction. getView
 * renders each visible record as issue, time, sum with a group summary, and four lines of five
 * numbers.
 */
package com.lanvofen.android.keno.lib.reporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanvofen.android.keno.lib.ElementNames;
import com.lanvofen.android.keno.lib.ColorResources;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.WinRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class WinReporterAdapter extends ReporterAdapter 
implements OnRefreshListener2 {
    PullToRefreshListView pullListView;

    // Active records.
    List visibleRecords;

    // Source records passed in by the caller.
    List initialRecords;

    // All loaded records.
    List records;

    public WinReporterAdapter(Context context, List records) {
        super(context, KenoLayoutIds.win_reporter_layout);

        setTitle(ResourceStrings.win_reporter_title);
        pullListView =  rootView.findViewById(KenoViewIds.newListView);
        // BOTH enables pull-down and pull-up, which reach the two refresh callbacks below.
        pullListView.setMode(Mode.BOTH);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(this);
        this.initialRecords = records;
        // With no records, the list stays empty and no progress animation starts.
        if (this.initialRecords != null && this.initialRecords.size() != 0) {
            showProgress();
            loadRecords(this.initialRecords).subscribe(new WinRecordsObserver(this));
        }
    }

    private Observable loadRecords(List records) {
        // The work runs on a computation thread, and results arrive on the main thread, where the
        // observers touch views.
        return Observable.create(new WinRecordsOnSubscribe(this, records)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void fillDrawNumbers(TextView view, int offset, List hitCounts) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        // Reads five entries from offset onward, so the list needs at least offset+5 entries. Each
        // entry is a string padded to two characters, so "7" becomes "07".
        while (i < 5) {
            String index = (String) hitCounts.get(offset + i);
            // Padding "0" before index #00~09.
            if (index.length() < 2)
                builder.append("0");
            builder.append(index).append(" ");
            i++;
        }
        // Drops the trailing space, leaving for example "01 07 12 33 40".
        builder.deleteCharAt(builder.length() - 1);
        view.setText(builder.toString());
    }

    @Override
    public final void onPullDownToRefresh() {
        // Without source records there is nothing to reload, so the indicator is closed right
        // away.
        if ((this.initialRecords == null) || (this.initialRecords.size() == 0)) {
            pullListView.onRefreshComplete();
        } else {
            loadRecords(this.initialRecords).subscribe(new WinRefreshObserver(this));
        }
    }

    @Override
    public final void onPullUpToRefresh() {
        // The timer fires on a background scheduler; observeOn moves the callback to the main
        // thread before it changes views.
        Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DelayedRefreshAction(this));
    }

    /**
     * Appends the next page of records to the visible list.
     */
    final void appendPage() {
        if (records == null || records.size() == 0)
            return;

        final int PAGE_SIZE = 20;
        // The next page starts after what is already shown. Example: 45 records with 40 visible
        // gives begin 40, distance 5 and end 45; once all 45 are visible, distance is 0 and
        // nothing is added.
        int begin = (visibleRecords == null) ? 0 : visibleRecords.size();
        int distance = records.size() - begin;
        int end = begin + Math.min(distance, PAGE_SIZE);

        if (visibleRecords == null) {
            visibleRecords = new ArrayList();
        }
        for (int i = begin; i < end; i++) {
            visibleRecords.add(records.get(i));
        }
    }

    @Override
    public final int getCount() {
        return visibleRecords == null ? 0 : visibleRecords.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int viewIndex, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(KenoLayoutIds.win_reporter_cell, parent, false);
        }
        // Even rows are white and odd rows use the alternate color, which stripes the list.
        convertView.setBackgroundResource((viewIndex % 2 == 0) ? android.R.color.white : ColorResources.open_bet_cell_other_color);
        WinRecord r = (WinRecord) visibleRecords.get(viewIndex);

        TextView issueNoView = convertView.findViewById(KenoViewIds.issueNo);
        TextView drawTimeView = convertView.findViewById(KenoViewIds.drawTime);
        TextView drawDetailView = convertView.findViewById(KenoViewIds.drawDetail);
        TextView drawNumberView1 = convertView.findViewById(KenoViewIds.drawNumber1);
        TextView drawNumberView2 = convertView.findViewById(KenoViewIds.drawNumber2);
        TextView drawNumberView3 = convertView.findViewById(KenoViewIds.drawNumber3);
        TextView drawNumberView4 = convertView.findViewById(KenoViewIds.drawNumber4);

        issueNoView.setText(String.valueOf(r.issueNumber));
        drawTimeView.setText((r.drawDescription == null) ? "" : r.drawDescription);
        // A sum of 0 blanks the detail and number lines, while -1 shows the canceled text instead.
        if (r.sum == 0) {
            drawDetailView.setText(null);
            drawNumberView1.setText(null);
            drawNumberView2.setText(null);
            drawNumberView3.setText(null);
            drawNumberView4.setText(null);
        } else if (-1 == r.sum) {
            drawDetailView.setText(ResourceStrings.win_reporter_canceled);
            drawNumberView1.setText(null);
            drawNumberView2.setText(null);
            drawNumberView3.setText(null);
            drawNumberView4.setText(null);
        } else {
            int[] elements = r.getDrawnNumbers();
            // Shows entries 0, 3, 1, 2 and 5 of getDrawnNumbers in that order, so the array needs at least
            // six entries.
            int[] sortElementIndices = {0, 3, 1, 2, 5};
            String[] group = {null, null, null, null, null};
            for (int i1 = 0; i1 < 5; i1++) {
                int element = elements[sortElementIndices[i1]];
                // A zero entry shows as "-" instead of an element name.
                if (element == 0) {
                    group[i1] = "-";
                } else {
                    group[i1] = ElementNames.getShortElementName(element);
                }
            }
            String groupText = context.getString(ResourceStrings.win_reporter_group_fmt, group[0], group[1], group[2], group[3], group[4]);
            drawDetailView.setText(String.format("%d\n%s", r.sum, groupText));

            // 从 hitCounts 的前 20 个号码中，每 5 个一组依次填入 4 个控件。
            List balls = r.balls;
            // Together the four calls read entries 0 to 19, so balls must hold at least twenty
            // entries.
            fillDrawNumbers(drawNumberView1, 0, balls);
            fillDrawNumbers(drawNumberView2, 5, balls);
            fillDrawNumbers(drawNumberView3, 10, balls);
            fillDrawNumbers(drawNumberView4, 15, balls);
        }
        return convertView;
    }
}
