/*
 * List adapter for LimitSelectorActivity. It shows one row for each entry in activity.limits and a
 * final row holding footerView. Each data row shows its LimitList's level name and the minimum and
 * maximum taken from the first entry of levels. Items carry no objects or ids, so the row position
 * alone indexes limits in LimitClickListener.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.LimitList;

import java.util.List;

final class LimitAdapter extends BaseAdapter {

    final LimitSelectorActivity activity;
    
    private LimitAdapter(LimitSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * Gives the package access to the private constructor; the byte argument is not read.
     */
    LimitAdapter(LimitSelectorActivity activity, byte ignored) {
        this(activity);
    }
    
    @Override
    public final int getCount() {
    	// Null limits gives no rows; otherwise one extra row for the footer, e.g. 3 limits give 4
    	// rows.
    	return activity.limits == null ? 0 : 1 + activity.limits.size();
    }
    
    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final boolean isEnabled(int i) {
        // Only the footer row, at position limits.size(), is disabled, so taps never reach
        // LimitClickListener with an out-of-range index.
        return i < activity.limits.size();
    }

    // 最后一行是 footerView
    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        if (i == activity.limits.size()) {
        	view = activity.footerView;
        } else {
        	// A recycled view may be the footer, which lacks the cell's text views, so a fresh
        	// cell is inflated in that case.
        	if (view == null || view == activity.footerView) {
                view = activity.getLayoutInflater().inflate(KenoLayoutIds.limit_selector_cell, null);
                assert view != null;
            }
            LimitList limitList = (LimitList) activity.limits.get(i);
            // The first levels entry is an array whose elements 0 and 1 are formatted as the
            // minimum and the maximum.
            List limit = java.util.Arrays.asList((Object[]) limitList.levels.get(0));
            ((TextView) view.findViewById(KenoViewIds.tv_level)).setText(LimitList.getLevelName(limitList.selectedLevel));
            ((TextView) view.findViewById(KenoViewIds.tv_min)).setText(activity.getString(ResourceStrings.limit_selector_cell_min_fmt, limit.get(0)));
            ((TextView) view.findViewById(KenoViewIds.tv_max)).setText(activity.getString(ResourceStrings.limit_selector_cell_max_fmt, limit.get(1)));
        }
        return view;
    }
}
