/*
 * Supplies the text labels of a wheel picker for the three road kinds, reading them from string
 * resources through the panel.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.content.Context;

import com.lanvofen.android.keno.lib.ResourceStrings;

final class RoadLabelAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {

    final KenoPanel owner;

    RoadLabelAdapter(KenoPanel owner, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.owner = owner;
    }

    @Override
    protected final CharSequence getItemText(int index) {
        String text = null;
        // Indexes 0 to 2 have labels, and any other index returns null.
        switch (index) {
            case 0:
                text = owner.getString(ResourceStrings.road_b_s);
                break;
            case 1:
                text = owner.getString(ResourceStrings.road_o_e);
                break;
            case 2:
                text = owner.getString(ResourceStrings.road_5_e);
                break;
        }
        return text;
    }
}
