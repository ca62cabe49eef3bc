/*
 * On subscription, formats the start and end dates as yyyy-MM-dd strings and sends repository
 * request 21 with them. DaysBetSubscriber then stamps the result with the original Date objects
 * and completes the subscriber.
 */
package com.lanvofen.android.keno.lib;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;

final class DaysBetOnSubscribe implements Observable.OnSubscribe {
    final KenoRepository repository;
    final Date startDate, endDate;
    DaysBetOnSubscribe(
            KenoRepository repository,
            Date startDate,
            Date endDate
    ) {
        this.repository = repository;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object object) {
        final Subscriber<? super Object> subscriber = (Subscriber<? super Object>) object;
        final String startValue = DataParser.formatDate(startDate, "yyyy-MM-dd");
        final String endValue = DataParser.formatDate(endDate, "yyyy-MM-dd");
        // The request's subscription is added to the outer subscriber, so unsubscribing downstream
        // also unsubscribes the request.
        subscriber.add(repository.request(
                21,
                new Object[]{startValue, endValue}
        ).subscribe(new DaysBetSubscriber(this, subscriber)));
    }
}
