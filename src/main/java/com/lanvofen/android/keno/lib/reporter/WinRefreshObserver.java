/*
 * Handles a pull-down reload by replacing the records, showing the first page again and ending the
 * refresh indicator.
 */
package com.lanvofen.android.keno.lib.reporter;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.List;

final class WinRefreshObserver extends SimpleSubscriber {
	final WinReporterAdapter owner;

	WinRefreshObserver(WinReporterAdapter adapter) {
        owner = adapter;
    }
    
    @Override
	public final void onNext(Object args) {
    	List records = (List) args;
        owner.records = records;
        // Cleared so that appendPage restarts at index 0 rather than appending after the old rows.
        owner.visibleRecords = null;
        owner.appendPage();
        owner.notifyDataSetChanged();
        owner.pullListView.onRefreshComplete();
    }
}
