/*
 * Sets a market cell from an issue number (first argument) and an availability flag (second). An
 * open market shows "No." plus the number, e.g. 42 gives "No.42", and a closed market shows the
 * closed string. The button is enabled only while the market is open, and the flag is returned.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.ResourceStrings;

import rx.functions.Func2;

final class MarketStatusUpdater implements Func2 {

    final HomeActivity activity;
    final TextView statusText;
    final View button;

    MarketStatusUpdater(HomeActivity activity, TextView statusText, View button) {
        this.activity = activity;
        this.statusText = statusText;
        this.button = button;
    }

    @Override
    public final Object call(Object obj, Object obj1) {
        final Boolean available = (Boolean)obj1;
    	final Integer issueNumber = (Integer)obj;
    	
        if (available) statusText.setText("No." + issueNumber); 
        else statusText.setText(ResourceStrings.closed);
        button.setEnabled(available);
        return available;
    }
}
