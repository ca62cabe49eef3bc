/*
 * List fragment of bet records summed per day, with a footer of totals. The first load runs
 * DaysBetRecord.query(). Once records exist, pulling down runs DaysBetRecordRefresher and pulling
 * up runs DaysBetRecordLoader, each with its own subscriber. The loading flag allows only one
 * request at a time. onDestroyView unsubscribes the live request and clears that flag. Tapping a
 * row posts a ReporterHolder wrapping a BetReporterFragment for that day to the default EventBus.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvofen.android.keno.lib.ColorResources;
import com.lanvofen.android.keno.lib.DataParser;
import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.DaysBetRecord;
import com.lanvofen.android.keno.lib.model.DaysBetRecord.Unit;
import com.lanvofen.android.keno.lib.model.DaysBetRecordLoader;
import com.lanvofen.android.keno.lib.model.DaysBetRecordRefresher;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;


import rx.Observable;
import rx.Subscription;

/**
 * 按日汇总的投注记录列表
 * @see #loadRecords()
 */
public final class BetMonthReporterFragment extends BaseListFragment implements
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    /**
     * Null means nothing is loaded yet: getItemCount returns 0, refreshSummary returns at once,
     * and either pull falls back to a full loadRecords.
     */
    DaysBetRecord records;
    PullToRefreshListView recordList;
    /**
     * Holds the latest request so onDestroyView can unsubscribe it and no result is delivered for
     * a destroyed view.
     */
    Subscription subscription;
    View emptyView;
    /**
     * Guards against overlapping requests; it is set before every subscribe in this class and
     * reset in onDestroyView.
     */
    boolean loading;

    /**
     * Returns at once while a request is running, so calls from onViewCreated and both pull
     * handlers start at most one query.
     */
    private void loadRecords() {
        if (!loading) {
            loading = true;
            startLoading();
            subscription = DaysBetRecord.query()
                    .subscribe(new DaysRecordSubscriber(BetMonthReporterFragment.this));
        }
    }

    @Override
    public final void onPullDownToRefresh() {
        // A pull while another request runs is ignored; with no records yet, a pull runs the full
        // query instead of a refresh.
        if (loading) return;
        if (this.records == null) {
            loadRecords();
        } else {
            // The flag is set before subscribing, so another pull that arrives during this refresh
            // returns at the check above.
            loading = true;
            subscription = Observable.create(new DaysBetRecordRefresher(this.records))
                    .subscribe(new RefreshSubscriber(this));
        }
    }

    @Override
    public final void onPullUpToRefresh() {
        if (loading) return;
        if (this.records == null) {
            loadRecords();
        } else {
            loading = true;
            subscription = Observable.create(new DaysBetRecordLoader(this.records))
                    .subscribe(new ToastRefreshSubscriber(this));
        }
    }

    final void refreshSummary() {
        // 合计
        if (this.records == null) return;

        // Totals come from the records object as a whole, not from the visible rows, and are
        // formatted with two decimals.
        TextView s = (TextView) this.footerView.findViewById(KenoViewIds.validMoney);
        s.setText(String.format("%.2f", records.totalProfit));
        s = (TextView) this.footerView.findViewById(KenoViewIds.betMoney);
        s.setText(String.format("%.2f", records.totalBet));
        s = (TextView) this.footerView.findViewById(KenoViewIds.winMoney);
        s.setText(String.format("%.2f", records.totalWin));
        // The day count is inclusive and truncating. Start and end on the same day give a diff of
        // 0, so days is 1 and the label shows today. A 36-hour diff converts to 1 day, so days is
        // 2.
        long diff = records.endDate.getTime() - records.startDate.getTime();
        int days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
        s = (TextView) this.footerView.findViewById(KenoViewIds.dayCount);
        if (1 == days) {
            s.setText(ResourceStrings.today);
        } else
            s.setText(getString(ResourceStrings.bet_month_reporter_day_count, days));
    }

    @Override
    public final int getItemCount() {
        return (this.records == null)
                ? 0
                : this.records.units.size();
    }

    @Override
    public final View getItemView(int pos, View v, ViewGroup root) {
        Unit u;
        // A new cell is inflated only when there is no view to recycle. A recycled cell has every
        // field rewritten below, so no stale data stays.
        if (v == null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            v = inflater.inflate(KenoLayoutIds.bet_month_reporter_cell, root, false);
        }
        // The background is set on every call so a recycled view does not keep the previous row's
        // color: even rows are white, odd rows use the alternate color.
        v.setBackgroundResource(
                (pos % 2 == 0)
                        ? android.R.color.white
                        : ColorResources.open_bet_cell_other_color);
        u = (Unit) records.units.get(pos);
        TextView dateView = (TextView) v.findViewById(KenoViewIds.date);
        dateView.setText(DataParser.formatDate(u.date, "MM-dd"));
        ImageView platformView = (ImageView) v.findViewById(KenoViewIds.platform);
        // u.count picks the icon: 0 gives web, 1 and 2 give apple, 3 gives android. Any other
        // value leaves pcIcon at 0.
        int pcIcon = 0;
        switch (u.count) {
            case 0:
                pcIcon = DrawableRes.ic_web;
                break;
            case 1:
                pcIcon = DrawableRes.ic_apple;
                break;
            case 2:
                pcIcon = DrawableRes.ic_apple;
                break;
            case 3:
                pcIcon = DrawableRes.ic_android;
                break;
        }
        platformView.setImageResource(pcIcon);
        dateView = (TextView) v.findViewById(KenoViewIds.validMoney);
        dateView.setText(String.format("%.2f", u.balance));
        dateView = (TextView) v.findViewById(KenoViewIds.betMoney);
        dateView.setText(String.format("%.2f", u.amount));
        dateView = (TextView) v.findViewById(KenoViewIds.winMoney);
        dateView.setText(String.format("%.2f", u.winAmount));
        return v;
    }

    @Override
    public final View onCreateView(LayoutInflater flater, ViewGroup root, Bundle args) {
        // The empty view is inflated here but attached in onViewCreated, once the pull-to-refresh
        // list exists.
        this.emptyView = flater.inflate(KenoLayoutIds.bet_month_reporter_empty, root, false);
        return flater.inflate(KenoLayoutIds.bet_month_reporter_layout, root, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = null;
        // Resetting loading lets a recreated view start a fresh query from onViewCreated.
        loading = false;
    }

    @Override
    public final void onItemClick(AdapterView view, View v, int pos, long argv3) {
        // The click position counts one row before the first unit, so pos - 1 indexes units.
        Unit u = (Unit) records.units.get(pos - 1);
        BetReporterFragment r = new BetReporterFragment(u.date);
        EventBus.getDefault().post(new ReporterHolder(r));
    }

    @Override
    public final void onViewCreated(View v, Bundle args) {
        super.onViewCreated(v, args);
        this.setTitleText(ResourceStrings.bet_month_reporter_title);
        this.recordList = (PullToRefreshListView) v.findViewById(KenoViewIds.newListView);
        // BOTH turns on both pull directions, which route to onPullDownToRefresh and
        // onPullUpToRefresh.
        this.recordList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        this.recordList.setOnRefreshListener(this);
        ListView list = (ListView) this.recordList.getRefreshableView();
        // Item clicks are set on the inner ListView returned by getRefreshableView, not on the
        // wrapper.
        list.setOnItemClickListener(this);
        this.recordList.setEmptyView(this.emptyView);
        this.recordList.setAdapter(adapter);
        // Initial load. After this, new requests come only from pulls.
        loadRecords();
    }
}
