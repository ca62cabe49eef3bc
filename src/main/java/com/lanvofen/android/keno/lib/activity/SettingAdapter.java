/*
 * List adapter for the settings list built on activity.items, plus one extra row. Positions 0 to 4
 * are switch rows bound to MutablePair label and value entries. Position 5 is a blank spacer
 * cached on the activity. Positions from 6 show items[position - 1] in a detail cell, and position
 * 7 also shows update status from updateModel.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;

import org.apache.commons.lang3.tuple.MutablePair;

final class SettingAdapter extends BaseAdapter {
    final SettingActivity activity;

    SettingAdapter(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // One row more than items, for the spacer at position 5; for example, 8 items give 9 rows,
        // the last one showing items[7].
        return activity.items.size() + 1;
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final boolean isEnabled(final int position) {
        // Switch rows and the spacer are not clickable; the detail rows are.
        return position > 5;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = null;
        if (position < 5) {
            // The adapter reports one view type, so convertView may come from any row layout; it
            // is reused only if it has switch1, meaning it is a setting_cell_1 cell.
            view = convertView == null || convertView.findViewById(KenoViewIds.switch1) == null
                    ? activity.getLayoutInflater().inflate(
                    KenoLayoutIds.setting_cell_1, parent, false)
                    : convertView;

            Switch switch1 = (Switch) view.findViewById(KenoViewIds.switch1);
            TextView textView = (TextView) view.findViewById(KenoViewIds.textView);
            // Items below index 5 must be MutablePair<CharSequence, Boolean> with a non-null
            // value, since setChecked unboxes it.
            MutablePair<CharSequence, Boolean> pair = (MutablePair<CharSequence, Boolean>) activity.items
                    .get(position);
            textView.setText(pair.getKey());
            // A recycled switch's old listener is dropped first, so binding leaves its old row's pair
            // alone; the new listener then updates this row's pair.
            switch1.setOnCheckedChangeListener(null);
            switch1.setChecked(pair.getValue());
            switch1.setOnCheckedChangeListener(
                    new LockPatternToggleListener(this, pair, position));
        } else if (5 == position) {
            // Inflated once and kept on the activity, so each bind of position 5 returns the same
            // view.
            if (activity.headerView == null) {
                activity.headerView = activity.getLayoutInflater()
                        .inflate(KenoLayoutIds.list_blank_cell, parent, false);
            }
            view = activity.headerView;
        } else {
            // A recycled view is reused only if it has detailTextView, so switch cells and the
            // spacer are not bound as detail rows.
            view = convertView == null
                    || convertView.findViewById(KenoViewIds.detailTextView) == null
                    ? activity.getLayoutInflater().inflate(
                    KenoLayoutIds.setting_cell_2, parent, false)
                    : convertView;
            TextView textView = (TextView) view.findViewById(KenoViewIds.textView);
            // Shifted by one to skip the spacer; for example, position 6 shows items[5].
            MutablePair pair = (MutablePair) activity.items.get(position - 1);
            textView.setText((CharSequence) pair.getKey());

            // Only position 7 fills its detail text from updateModel, and it leaves the text
            // unchanged while updateModel is null.
            if (7 == position) {
                TextView detailTextView = (TextView) view.findViewById(KenoViewIds.detailTextView);
                if (activity.updateModel != null) {
                    // A newer version shows update_to filled with its version name; otherwise
                    // lastest_version is shown.
                    if (activity.updateModel.isNewerVersion()) {
                        detailTextView.setText(
                                activity.getString(ResourceStrings.update_to,
                                        activity.updateModel.versionName));
                    } else {
                        detailTextView.setText(activity.getString(ResourceStrings.lastest_version));
                    }
                }
            }
        }
        return view;
    }
}
