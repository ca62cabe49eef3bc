/*
 * Merges each queried DaysBetRecord into a shared record and passes that same record object
 * downstream, while errors and completion pass straight through.
 */
package com.lanvofen.android.keno.lib.model;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import rx.Subscriber;

/**
 * Puts a queried range into the record: appended after its days (earlier days) or in place of
 * them (reload). The record goes on to the subscriber.
 */
final class DaysBetRecordMerger extends SimpleSubscriber {
    final DaysBetRecord record;
    final Subscriber subscriber;
    final boolean append;

    DaysBetRecordMerger(DaysBetRecord record, Subscriber subscriber, boolean append) {
        this.record = record;
        this.subscriber = subscriber;
        this.append = append;
    }

    @Override
    public final void onCompleted() {
        subscriber.onCompleted();
    }

    @Override
    public final void onError(Throwable e) {
        subscriber.onError(e);
    }

    @Override
    public final void onNext(Object o) {
        DaysBetRecord days = (DaysBetRecord) o;
        // Append adds both the day units and the totals, so after a load the totals cover every
        // day held.
        if (append) {
            record.units.addAll(days.units);
            record.totalBet += days.totalBet;
            record.totalProfit += days.totalProfit;
            record.totalWin += days.totalWin;
        } else {
            // A reload replaces the units and totals, and only here is endDate moved.
            record.units = days.units;
            record.totalBet = days.totalBet;
            record.totalProfit = days.totalProfit;
            record.totalWin = days.totalWin;
            record.endDate = days.endDate;
        }
        // In both modes startDate takes the queried range's start, so a later load continues back
        // from it.
        record.startDate = days.startDate;
        subscriber.onNext(record);
    }
}
