/*
 * Base fragment for the report lists. onViewCreated finds the title, list, refresh spinner and
 * footer views and binds a DelegatingAdapter, which calls getItemCount and getItemView, so a
 * subclass supplies rows by overriding those two methods. startLoading and stopLoading toggle the
 * spinner, and onDestroyView detaches the adapter.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoViewIds;

public class BaseListFragment extends Fragment {

    ListView listView;
    ImageView refreshView;
    ViewGroup footerView;
    TextView titleView;

    /**
     * There is one adapter per fragment instance, and subclasses call notifyDataSetChanged on it
     * after their data changes.
     */
    final BaseAdapter adapter = new DelegatingAdapter(this);

    // Add functions that are required in subclasses of BaseListFragment
    public int getItemCount() {
        return 0;
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    final void setTitleText(int id) {
        if (titleView != null)
            titleView.setText(id);
    }

    final void startLoading() {
        // The spinner starts only from INVISIBLE, so one that is GONE or already visible is left
        // alone. The drawable must be an AnimationDrawable or the cast fails.
        if (refreshView != null && View.INVISIBLE == refreshView.getVisibility()) {
            refreshView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) refreshView.getDrawable()).start();
        }
    }

    final void stopLoading() {
        if (refreshView != null && refreshView.getVisibility() == View.VISIBLE) {
            refreshView.setVisibility(View.INVISIBLE);
            ((AnimationDrawable) refreshView.getDrawable()).stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is cleared only if the list still holds this fragment's adapter, so the list
        // view stops referencing it once the view is gone.
        if (listView != null && listView.getAdapter() == adapter) {
            listView.setAdapter(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any id missing from the layout leaves its field null, and setTitleText, startLoading and
        // stopLoading check for that.
        if (view != null) {
            titleView = (TextView) view.findViewById(KenoViewIds.title);
            listView = (ListView) view.findViewById(KenoViewIds.listView);
            refreshView = (ImageView) view.findViewById(KenoViewIds.refreshImageView);
            footerView = (ViewGroup) view.findViewById(KenoViewIds.footer);
            if (listView != null)
                listView.setAdapter(adapter);
        }
    }
}
