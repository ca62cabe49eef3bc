/*
 * Handles the reply to DaysBetOnSubscribe's request. It copies the parent's start and end dates
 * onto the received DaysBetRecord and passes the record on, and forwards errors unchanged.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.DaysBetRecord;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import rx.Subscriber;

final class DaysBetSubscriber extends SimpleSubscriber {
    final DaysBetOnSubscribe parent;
    final Subscriber subscriber;
    DaysBetSubscriber(
            DaysBetOnSubscribe parent,
            Subscriber subscriber
    ) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(Throwable e) { subscriber.onError(e); }

    @Override
    @SuppressWarnings("unchecked")
    public final void onNext(Object o) {
        final DaysBetRecord record = (DaysBetRecord) o;
        record.startDate = parent.startDate;
        record.endDate = parent.endDate;

        // Completes right after the first record it receives, so the downstream gets one value per
        // request.
        subscriber.onNext(record);
        subscriber.onCompleted();
    }
}
