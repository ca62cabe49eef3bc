/*
 * Pager adapter giving one KenoPanel per entry of the activity's markets array. getItem makes a
 * new panel for the position, or reuses the given fragment and rebinds it when its market differs,
 * pushing the new market to its marketSubject if it has one.
 */
package com.lanvofen.android.keno.lib.activity;

import android.app.Fragment;
import android.app.FragmentManager;

import com.lanvofen.android.keno.lib.adapter.TabFragmentAdapter;
import com.lanvofen.android.keno.lib.betreport.KenoPanel;
import com.lanvofen.android.keno.lib.model.Market;

final class MarketFragmentAdapter extends TabFragmentAdapter {
    final MarketActivity activity;

    MarketFragmentAdapter(final MarketActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.markets.length;
    }

    @Override
    public final Fragment getItem(final Fragment fragment, final int position) {
        KenoPanel panel;
        if (fragment == null) {
            panel = new KenoPanel(activity.markets[position]);
        } else {
            panel = (KenoPanel) fragment;
            Market market = activity.markets[position];
            // Compared by reference, so a distinct Market object at this position triggers a
            // rebind even if equal.
            if (panel.market != market) {
                panel.market = market;
                if (panel.marketSubject != null) {
                    panel.marketSubject.onNext(market);
                }
            }
        }
        return panel;
    }

}
