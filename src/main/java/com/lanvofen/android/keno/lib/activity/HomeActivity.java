/*
 * Home screen that shows market views in a paged drag-and-drop grid. allMarkets holds every market
 * view, each tagged with its Market, and gridMarkets holds the shown subset in display order,
 * possibly with the add button. filterDeletedMarkets and sortMarkets rebuild that order from two
 * preferences, which onSaveInstanceState writes as comma-separated ids. The add button opens
 * AddMarketActivity for hidden markets, and onActivityResult appends the chosen ones. A one-second
 * timer runs between onStart and onStop and calls every entry in listeners through TickSubscriber.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import ca.laplanete.mobile.pageddragdropgrid.PagedDragDropGrid;

import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Prefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

@EActivity(resName = "activity_home")
public class HomeActivity extends TopBarActivity implements View.OnClickListener, View.OnLongClickListener {

    @ViewById(resName = "gridview")
    PagedDragDropGrid gridView;

    CompositeSubscription subscriptions;
    /**
     * Kept apart from subscriptions so that stopTimer can cancel only the per-second tick; it is
     * null while no timer runs.
     */
    Subscription timerSubscription;

    List allMarkets;
    /**
     * Edited directly by GridDataSource; it may contain addButton, which has no Market tag, so
     * loops that read tags skip or special-case it.
     */
    List gridMarkets;
    List listeners;
    View addButton;
    /**
     * GridDataSource.b adds addButton only while gridMarkets is smaller than this, and
     * onActivityResult removes it once the list grows past it.
     */
    int maxGridSize;

    //停止每秒刷新的定时器
    private void stopTimer() {
        // The null and isUnsubscribed checks let onStart, onStop and onDestroy each call this
        // without caring whether a timer is running.
        if (timerSubscription != null  && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    /**
     * Returns a new list of the given views without those whose Market id is in the saved
     * DeletedMarkets list, keeping input order; e.g. saved "3,7" with markets 1,3,5,7 gives 1,5.
     * With no saved value it returns a plain copy.
     */
    static List filterDeletedMarkets(List list)
    {
        String deletedMarkets = Prefs.getString("DeletedMarkets");
        List result;
        if (StringUtils.isEmpty(deletedMarkets)) {
            result = new ArrayList(list);
        } else {
            result = new ArrayList(6);
            String deletedIds[] = StringUtils.split(deletedMarkets, ",");
            for (Iterator iterator = list.iterator(); iterator.hasNext(); )
            {
                View view = (View)iterator.next();
                Market market = (Market)view.getTag();
                boolean flag = true;
                for (int i = 0; i < deletedIds.length; i++)
                {
                    // Ids are parsed again for each view; a non-numeric entry makes
                    // Integer.parseInt throw NumberFormatException.
                    int deletedId = Integer.parseInt(deletedIds[i]);
                    if (market.marketId == deletedId)
                    {
                        flag = false;
                        break;
                    }
                }
                if (flag)
                    result.add(view);
            }
        }
        return result;
    }

    /**
     * Orders views by the saved SortedMarkets ids. Saved ids that match no view are skipped, and
     * views that are not listed are appended in their input order. With saved "5,-1,2", a list of
     * 2,5,9 and one market missing from the list, the result is 5, addButton, 2, 9.
     */
    final List sortMarkets(List list)
    {
        String sortedMarkets = Prefs.getString("SortedMarkets");
        List sorted;
        if (StringUtils.isEmpty(sortedMarkets)) {
            sorted = new ArrayList(list);
        } else {
            sorted = new ArrayList(6);
            List remaining = new ArrayList(list);
            String[] sortedIds = StringUtils.split(sortedMarkets, ",");
            boolean flag;
            // The -1 slot becomes the add button only when some market is hidden; otherwise there
            // is nothing to add, and the slot is dropped.
            if (allMarkets.size() - list.size() > 0)
                flag = true;
            else
                flag = false;
            for (int i = 0; i < sortedIds.length; i++)
            {
                int marketId = Integer.parseInt(sortedIds[i]);
                //-1 表示添加按钮的位置
                if (-1 == marketId && flag == true)
                {
                    sorted.add(addButton);
                } else
                {
                    for (Iterator iterator = list.iterator(); iterator.hasNext(); )
                    {
                        View view = (View)iterator.next();
                        if (((Market)view.getTag()).marketId == marketId)
                        {
                            sorted.add(view);
                            // Removing matched views leaves only the unlisted ones, which are
                            // appended once at the end.
                            remaining.remove(view);
                            break;
                        }
                    }
                }
            }

            sorted.addAll(remaining);
        }
        return sorted;
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Request code 0 is the AddMarketActivity launch in onClick, and result code 1 means the
        // user picked markets.
        if (i == 0 && 1 == j)
        {
            int marketIds[] = intent.getIntArrayExtra("MarketIds");
            int k = marketIds.length;
            // Reuses i as the loop index; the request code has already been checked.
            for (i = 0; i < k; i++)
            {
                int l = marketIds[i];
                for (final Object objAllMarketList : allMarkets) {
                    final View v = (View)objAllMarketList;
                    // Chosen views are appended after any existing add button, in the order of the
                    // returned ids.
                    if (((Market)v.getTag()).marketId == l)	{gridMarkets.add(v);}
                }
            }

            // With a capacity of 6, five markets plus the button make 6; adding one gives 7, so
            // the button is removed and six markets remain.
            if (gridMarkets.size() > maxGridSize)
                gridMarkets.remove(addButton);
            gridView.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view)
    {
        View maskView = view.findViewById(KenoViewIds.maskView);
        // A disabled mask ignores the click entirely, so no screen opens for that cell.
        if (maskView.isEnabled())
        {
            maskView.setPressed(true);
            if (view == addButton)
            {
                // Hidden markets are those in allMarkets but not in the grid; their ids and names
                // go out as parallel arrays by index.
                List hiddenMarkets = new ArrayList(allMarkets);
                hiddenMarkets.removeAll(gridMarkets);
                int marketIds[] = new int[hiddenMarkets.size()];
                String marketNames[] = new String[hiddenMarkets.size()];
                for (int j = 0; j < hiddenMarkets.size(); j++)
                {
                    Market market = (Market)((View)hiddenMarkets.get(j)).getTag();
                    marketIds[j] = market.marketId;
                    marketNames[j] = market.getName();
                }

                Intent intent = new Intent(this, AddMarketActivity.class);
                intent.putExtra("MarketNames", marketNames);
                intent.putExtra("MarketIds", marketIds);
                startActivityForResult(intent, 0);
            } else
            {
                // The array leaves out the add button; for a grid of A, add button, B, it has 2
                // slots, and clicking B gives i = 1.
                Market markets[] = new Market[gridMarkets.size() - (!gridMarkets.contains(addButton) ? 0 : 1)];
                int i = 0;
                int k = 0;
                for (final Object objGridMarket : gridMarkets) {
                    final View v = (View)objGridMarket;
                    if (v != addButton)	{
                        if (v == view) {i = k;}
                        markets[k++] = (Market)v.getTag();
                    }
                }
                MarketActivity_.setPendingMarkets(i, markets);
                MarketIntentBuilder builder = MarketActivity_.intent(this);
                builder.context.startActivity(builder.intent);
            }
        }
    }

    /**
     * 释放订阅和视图引用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stops before the lists are nulled, so that TickSubscriber cannot run against a
        // cleared listeners field.
        stopTimer();

        subscriptions.clear();
        subscriptions = null;
        listeners.clear();
        listeners = null;
        gridMarkets.clear();
        gridMarkets = null;
        allMarkets.clear();
        allMarkets = null;
        gridView = null;
        addButton = null;
        maxGridSize = 0;
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (KeyEvent.KEYCODE_BACK == keyCode && event.isTracking() && !event.isCanceled()) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onLongClick(View view) {
        // Long presses go to the grid's own listener, which starts the drag.
        return gridView.longClickListener.onLongClick(view);
    }

    /**
     * 保存排序好的和删除的市场列表
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Writes DeletedMarkets and SortedMarkets in the formats that filterDeletedMarkets and
        // sortMarkets read; e.g. allMarkets 1,2,3 with grid 2, add button gives "1,3" and "2,-1".
        StringBuilder deletedIds = new StringBuilder();
        for (final Object objAllMarketList : allMarkets) {
            final View v = (View)objAllMarketList;
            if (!gridMarkets.contains(v)) {
                deletedIds.append(Integer.toString(((Market) v.getTag()).marketId));
                deletedIds.append(",");
            }
        }

        // Drops the trailing comma; an empty builder is left as it is.
        if (deletedIds.length() > 0)
            deletedIds.deleteCharAt(deletedIds.length() - 1);
        StringBuilder sortedIds = new StringBuilder();
        for (final Object objGridMarketList : gridMarkets) {
            final View v = (View)objGridMarketList;
            if (v == addButton) {sortedIds.append(-1);}
            else {sortedIds.append(Integer.toString(((Market) v.getTag()).marketId));}
            sortedIds.append(",");
        }

        if (sortedIds.length() > 0) {sortedIds.deleteCharAt(sortedIds.length() - 1);}
        Prefs.putString("SortedMarkets", sortedIds.toString());
        Prefs.putString("DeletedMarkets", deletedIds.toString());
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopTimer();
        // Ticks are delivered on the main thread so listeners can update views; the stopTimer call
        // above prevents a second timer on a repeated onStart.
        timerSubscription = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new TickSubscriber(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ticking stops while the screen is not visible and restarts in onStart.
        stopTimer();
    }
}
