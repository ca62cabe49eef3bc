/*
 * Builds the home screen's market grid once the layout is set. onCreate swaps in this activity's
 * notifier around super.onCreate, and setting the layout then fires onViewChanged. That method
 * binds the grid and top-bar buttons and creates one cell per repository market. Each cell gets
 * its title, icon, a progress bar, and a combined subscription on issue number and availability
 * that keeps the subtitle and mask current. After a one-time clearing of stored deletion and sort
 * preferences, the cells are filtered, sorted and handed to a GridDataSource.
 */
package com.lanvofen.android.keno.lib.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ca.laplanete.mobile.pageddragdropgrid.PagedDragDropGrid;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.DefaultSubscriber;
import com.lanvofen.android.keno.lib.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class HomeActivity_ extends HomeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only registrations made
        // during this creation reach this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(KenoLayoutIds.activity_home);
    }
  
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
  
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
  
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = ((PagedDragDropGrid) hasViews.findViewById(KenoViewIds.gridview));
        {
            View view = hasViews.findViewById(KenoViewIds.top_bar_right_view);
            if (view!= null) {
                view.setOnClickListener(new SettingOpener(this));
            }
        }
        {
            View view = hasViews.findViewById(KenoViewIds.top_bar_left_view);
            if (view!= null) {
                view.setOnClickListener(new UserPanelOpener(this));
            }
        }
        List markets = KenoRepository.getInstance().markets;
        // maxGridSize is the repository's market count at the time the views are bound.
        maxGridSize = markets.size();
        allMarkets = new ArrayList<>(markets.size());
        listeners = new ArrayList<>(markets.size());
        subscriptions = new CompositeSubscription();
        // The plus cell is inflated with the grid as parent for its layout params but not attached
        // to it.
        addButton = getLayoutInflater().inflate(KenoLayoutIds.home_grid_plus, gridView, false);
        for (Market market : (List<Market>) markets) {
            View cell = getLayoutInflater().inflate(KenoLayoutIds.home_grid_cell, gridView, false);
            ((TextView) cell.findViewById(KenoViewIds.title)).setText(market.getName());
            TextView subtitle = (TextView) cell.findViewById(KenoViewIds.subtitle);
            View maskView = cell.findViewById(KenoViewIds.maskView);
            // Long-press is wired only on APIs above 15 (Ice Cream Sandwich MR1), i.e. API 16 and
            // up.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                cell.setClickable(true);
                cell.setOnLongClickListener(this);
            }
            // 期号和可用状态任一变化时刷新副标题和遮罩
            Subscription subscription = Observable.combineLatest(market.observe("issueNumber", new MarketIdFunc(this, market)),
                    market.observe("available", new MarketOpenFunc(this, market)), new MarketStatusUpdater(this, subtitle, maskView))
                    .subscribe(new DefaultSubscriber());
            // Collecting every cell's subscription in one CompositeSubscription lets them all be
            // unsubscribed together.
            subscriptions.add(subscription);
            ((ImageView) cell.findViewById(KenoViewIds.imageView)).setImageResource(Market.getIconResId(market.marketId));
            ProgressBar progressBar = (ProgressBar) cell.findViewById(KenoViewIds.progressBar);
            // The bar's max is the market's period in seconds, cast from long to int.
            progressBar.setMax((int) market.periodSeconds);
            // One updater per market, in the same order as allMarkets.
            listeners.add(new ProgressUpdater(this, market, progressBar));
            // The cell carries its Market as tag, so a view handed back later can be mapped to its
            // market.
            cell.setTag(market);
            allMarkets.add(cell);
        }
        // 旧版本保存的市场删除和排序记录只清除一次
        if (!Prefs.getBoolean("V1_1_0Comp")) {
            Prefs.remove("DeletedMarkets");
            Prefs.remove("SortedMarkets");
            Prefs.putBoolean("V1_1_0Comp", true);
        }
        // allMarkets must be complete before arranging, and gridMarkets set before the adapter is
        // created.
        gridMarkets = super.sortMarkets(HomeActivity.filterDeletedMarkets(allMarkets));
        gridView.setAdapter(new GridDataSource(this, gridView));
        gridView.setClickListener(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
