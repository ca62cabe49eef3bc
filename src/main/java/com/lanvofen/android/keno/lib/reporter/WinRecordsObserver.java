/*
 * Stores the first loaded win records on the adapter, shows their first page of up to twenty rows,
 * redraws the list and hides the progress animation.
 */
package com.lanvofen.android.keno.lib.reporter;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.List;

final class WinRecordsObserver extends SimpleSubscriber {
	final WinReporterAdapter owner;

    WinRecordsObserver(WinReporterAdapter adapter) {
        owner = adapter;
    }
    
    @Override
	public final void onNext(Object args) {
        List records = (List) args;
        owner.records = records;
        owner.appendPage();
        owner.notifyDataSetChanged();      
        owner.hideProgress();
    }
}
