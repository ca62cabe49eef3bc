/*
 * Feeds the panel's pager three fixed pages: the given container at position 0 and the panel's
 * first and second record views at positions 1 and 2.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.view.View;
import android.view.ViewGroup;

import com.lanvofen.android.keno.lib.adapter.ViewListAdapter;

final class ViewPagerAdapter extends ViewListAdapter {

    final KenoPanel owner;
    final ViewGroup container;

    ViewPagerAdapter(KenoPanel owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final View createView(int position) {
        ViewGroup v = null;
        // Existing views are returned rather than created. A position outside 0 to 2 would return
        // null, and a count of 3 keeps the pager from asking for one.
        switch (position) {
            case 0:
                v = container;
                break;
            case 1:
                v = owner.firstRecordView;
                break;
            case 2:
                v = owner.secondRecordView;
                break;
        }
        return v;
    }

    @Override
    public final int getCount() {
        return 3;
    }

}
