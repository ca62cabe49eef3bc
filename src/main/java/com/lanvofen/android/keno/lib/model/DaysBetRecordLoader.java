/*
 * Loads the seven days just before the record's current first day and merges them into the record
 * in append mode.
 */
package com.lanvofen.android.keno.lib.model;

import com.lanvofen.android.keno.lib.KenoRepository;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;

/**
 * Adds the DAYS days before the record's startDate to the record, then emits the record.
 */
public final class DaysBetRecordLoader implements Observable.OnSubscribe {
    final DaysBetRecord record;

    public DaysBetRecordLoader(DaysBetRecord record) {
        this.record = record;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        // For a startDate of day N, endDate is day N-1 and the query starts at day N-7.
        Date endDate = DaysBetRecord.daysBefore(record.startDate, 1);
        subscriber.add(KenoRepository.getInstance()
                .queryBetRecords(DaysBetRecord.daysBefore(endDate, DaysBetRecord.DAYS - 1), endDate)
                .subscribe(new DaysBetRecordMerger(record, subscriber, true)));
    }
}
