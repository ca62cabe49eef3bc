package com.lanvofen.android.keno.lib.reporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class WinRecordsOnSubscribe implements Observable.OnSubscribe {
    final WinReporterAdapter owner;
    final List records;

    WinRecordsOnSubscribe(WinReporterAdapter adapter, List records) {
        owner = adapter;
        this.records = records;
    }

    /**
     * Emits a copy of the given records, newest first, for the adapter to show page by page. The
     * copy keeps later changes to the market's list out of the pages already shown.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        List pages = new ArrayList(records);
        Collections.reverse(pages);
        subscriber.onNext(pages);
        subscriber.onCompleted();
    }
}
