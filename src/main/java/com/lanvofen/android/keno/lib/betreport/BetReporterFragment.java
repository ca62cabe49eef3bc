/*
 * Lists the user's bets day by day, with stake and win totals in the footer. The first load and
 * each pull-down go through load, which queries initialDate, and BetRecordSubscriber replaces
 * records with the result. Each pull-up moves currentDate one day back, and MonthRecordSubscriber
 * appends that day to olderRecords. The loading flag keeps to one query at a time, and each
 * subscriber clears it. Rows show records first and then olderRecords, and the back button posts
 * PageEvent(2).
 */
package com.lanvofen.android.keno.lib.betreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvofen.android.keno.lib.ElementNames;
import com.lanvofen.android.keno.lib.ColorResources;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.BetRecord.Unit;
import com.lanvofen.android.keno.lib.model.Market;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;

public final class BetReporterFragment extends BaseListFragment
        implements View.OnClickListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshListView pullListView;
    View emptyView;
    /**
     * Rows for initialDate, replaced on each reload.
     */
    List<Unit> records;
    /**
     * Rows from earlier days, appended in pull-up order and kept across pull-down reloads.
     */
    List<Unit> olderRecords;
    /**
     * initialDate stays fixed, while currentDate is the oldest day requested so far.
     */
    Date initialDate;
    Date currentDate;
    Subscription subscription;
    /**
     * Set when a query starts and cleared by its subscriber or by onDestroyView; while it is set,
     * new loads are ignored.
     */
    boolean loading;

    public BetReporterFragment() {
    }

    public BetReporterFragment(Date date) {
        initialDate = date;
        currentDate = date;
        // Kept in the arguments too, so that a fragment the system recreates has its date.
        Bundle arguments = new Bundle();
        arguments.putSerializable("date", date);
        setArguments(arguments);
    }

    /**
     * Fills one row. Status 0 shows the waiting text, 1 shows the payout with two decimals, 2
     * shows the cancelled text, and any other value clears the field. Odds drop trailing zeros, so
     * 1.50 shows as 1.5.
     */
    private static void bindUnit(View convertView, Unit unit) {
        TextView tv = (TextView) convertView.findViewById(KenoViewIds.betDetail);
        DecimalFormat df = new DecimalFormat("#.##");
        String s = String.format("%s %d\n%s @%s", Market.getShortName(unit.marketId), unit.issueNumber, ElementNames.getElementName(unit.element), df.format(unit.odds));
        tv.setText(s);

        tv = (TextView) convertView.findViewById(KenoViewIds.betTime);
        tv.setText(unit.dateKey);

        tv = (TextView) convertView.findViewById(KenoViewIds.betMoney);
        tv.setText(String.format("%.2f", unit.stake));

        tv = (TextView) convertView.findViewById(KenoViewIds.winMoney);
        if (unit.status == 0) {
            tv.setText(ResourceStrings.bet_record_unit_wait);
        } else if (unit.status == 1) {
            tv.setText(String.format("%.2f", unit.payout));
        } else if (unit.status == 2) {
            tv.setText(ResourceStrings.bet_record_unit_cancel);
        } else {
            tv.setText(null);
        }
    }

    private void load(boolean showRefresh) {
        // A pull-down during a query only ends the pull indicator, so the indicator does not stay
        // spinning.
        if (loading) {
            pullListView.onRefreshComplete();
        } else {
            loading = true;
            if (showRefresh)
                startLoading();

            // Always requests initialDate, so a reload refreshes that day's list but leaves the
            // older days as they are.
            subscription = KenoRepository.getInstance().queryDayRecords(initialDate).subscribe(new BetRecordSubscriber(this, showRefresh));
        }
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            convertView = layoutInflater.inflate(KenoLayoutIds.bet_reporter_cell, parent, false);
        }

        // Positions past the end of records map into olderRecords; with 3 records and 2 older
        // ones, position 4 reads olderRecords index 1.
        if (records != null && position < records.size()) {
            bindUnit(convertView, records.get(position));
        } else {
            bindUnit(convertView, olderRecords.get(position - (records != null ? records.size() : 0)));
        }

        // Even rows are white and odd rows use the alternate colour.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(android.R.color.white);
        } else {
            convertView.setBackgroundResource(ColorResources.open_bet_cell_other_color);
        }
        return convertView;
    }

    @Override
    public final void onPullDownToRefresh() {
        load(false);
    }

    // Loads the records of the day before the oldest one loaded so far
    @Override
    public final void onPullUpToRefresh() {
        // Ignored while another query runs. currentDate moves back one calendar day before the
        // query, for example from the 10th to the 9th.
        if (!loading) {
            loading = true;
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, -1);
            currentDate = calendar.getTime();
            subscription = KenoRepository.getInstance().queryDayRecords(currentDate).subscribe(new MonthRecordSubscriber(this));
        }
    }

    final void updateTotals() {
        // Sums stake and payout over both lists; footerView must already have been set by
        // onViewCreated.
        float money = 0, payout = 0;
        if (records != null) {
            for (final Unit unit : records) {
                payout += unit.payout;
                money += unit.stake;
            }
        }
        if (olderRecords != null) {
            for (final Unit unit : olderRecords) {
                payout += unit.payout;
                money += unit.stake;
            }
        }
        TextView tv = (TextView) footerView.findViewById(KenoViewIds.betMoney);
        tv.setText(String.format("%.2f", money));
        tv = (TextView) footerView.findViewById(KenoViewIds.winMoney);
        tv.setText(String.format("%.2f", payout));
    }

    @Override
    public final int getItemCount() {
        // Counts both lists, with a null list counting as 0.
        return (records == null ? 0 : records.size()) + (olderRecords != null ? olderRecords.size() : 0);
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new PageEvent(2));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText(ResourceStrings.bet_reporter_title);
        // Relies on the base class having found the footer, so a layout without one fails here.
        footerView.findViewById(KenoViewIds.backButton).setOnClickListener(this);
        pullListView = (PullToRefreshListView) view.findViewById(KenoViewIds.newListView);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(adapter);
        // BOTH lets a pull-down reload the list and a pull-up fetch an older day.
        pullListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        pullListView.setEmptyView(emptyView);
        // The first load shows the spinner rather than the pull indicator.
        load(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated through the empty constructor has no date fields set, so they are
        // restored from the arguments.
        if (initialDate == null) {
            initialDate = (Date) getArguments().getSerializable("date");
            currentDate = initialDate;
        }
        // The empty view is inflated here and attached to the list in onViewCreated.
        emptyView = inflater.inflate(KenoLayoutIds.bet_month_reporter_empty, container, false);
        return inflater.inflate(KenoLayoutIds.bet_reporter_layout, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        // No callback clears the flag once unsubscribed, so a recreated view may load again.
        loading = false;
    }
}
