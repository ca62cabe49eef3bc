/*
 * Adapter that forwards the count and row views to the owning BaseListFragment, so a subclass only
 * overrides getItemCount and getItemView.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class DelegatingAdapter extends BaseAdapter {

    final BaseListFragment fragment;

    DelegatingAdapter(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return fragment.getItemCount();
    }

    @Override
    public final Object getItem(int position) {
        // No item objects or stable ids are exposed, and rows are built by position alone.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return fragment.getItemView(position, convertView, parent);
    }
}
