/*
 * Spinner adapter whose drop-down rows mark the market now on screen. ArrayAdapter builds each
 * drop-down row, and the row then gets the highlight drawable when its position equals the
 * activity's currentIndex.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

final class HighlightSpinnerAdapter extends ArrayAdapter {
    final MarketActivity activity;
    final Drawable highlight;

    HighlightSpinnerAdapter(final MarketActivity activity, final Context context,
                            final int resource, final String[] objects,
                            final Drawable highlight) {
        super(context, resource, objects);
        this.activity = activity;
        this.highlight = highlight;
    }

    @Override
    public final View getDropDownView(final int position, final View convertView,
                                final ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        //noinspection deprecation
        if (position == activity.currentIndex) {
            view.setBackgroundDrawable(highlight);
        } else {
            // Rows are recycled, so a row that was highlighted for another position must have its
            // background cleared here, or the old highlight would stay.
            view.setBackgroundDrawable(null);
        }
        return view;
    }
}
