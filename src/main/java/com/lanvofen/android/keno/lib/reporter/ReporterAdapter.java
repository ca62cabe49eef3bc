/*
 * Base list adapter for report screens. It inflates the given layout without a parent, looks up
 * the title, list, refresh image and footer views, and attaches itself to the list when one
 * exists. Subclasses fill rows by overriding the adapter methods, whose defaults show nothing, and
 * bracket loading with showProgress and hideProgress.
 */
package com.lanvofen.android.keno.lib.reporter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoViewIds;

/**
 * Reporter list adapter, common class for different reporter implementations.
 */

public class ReporterAdapter extends BaseAdapter {
    Context context;
    public View rootView;
    TextView titleView;
    ListView listView;
    ImageView refreshImage;
    ViewGroup footerView;

    public ReporterAdapter(final Context context, int layoutId) {
        super();

        this.context = context;

        View container = LayoutInflater.from(context).inflate(layoutId, null);
        rootView = container;
        titleView = container.findViewById(KenoViewIds.title);
        listView = container.findViewById(KenoViewIds.listView);
        refreshImage = container.findViewById(KenoViewIds.refreshImageView);
        footerView = container.findViewById(KenoViewIds.footer);

        if (null != listView)
            listView.setAdapter(this);
    }

    public final void setTitle(int titleId) {
        if (null != titleView)
            titleView.setText(titleId);
    }

    final void showProgress() {
        // Any looked-up view may be null in a layout that lacks it, so each helper checks first.
        // The refresh image's drawable must be an AnimationDrawable, or the cast fails.
        if (null != refreshImage) {
            refreshImage.setVisibility(View.VISIBLE);
            ((AnimationDrawable) refreshImage.getDrawable()).start();
        }
    }

    final void hideProgress() {
        if (null != refreshImage) {
            refreshImage.setVisibility(View.INVISIBLE);
            ((AnimationDrawable) refreshImage.getDrawable()).stop();
        }
    }

    @Override
    public int getCount() {
        // The defaults give zero rows and null views, so a subclass that shows rows must override
        // them.
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        return null;
    }
}
