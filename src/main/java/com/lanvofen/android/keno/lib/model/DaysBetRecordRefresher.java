/*
 * Queries bets from the record's startDate up to now and hands the result to the merger in reload
 * mode.
 */
package com.lanvofen.android.keno.lib.model;

import com.lanvofen.android.keno.lib.KenoRepository;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;

/**
 * Reloads the record from its startDate to today, then emits the record.
 */
public final class DaysBetRecordRefresher implements Observable.OnSubscribe {
    final DaysBetRecord record;

    public DaysBetRecordRefresher(DaysBetRecord record) {
        this.record = record;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        // The end is taken as now at subscription time, so resubscribing refreshes up to that
        // moment.
        subscriber.add(KenoRepository.getInstance().queryBetRecords(record.startDate, new Date())
                .subscribe(new DaysBetRecordMerger(record, subscriber, false)));
    }
}
