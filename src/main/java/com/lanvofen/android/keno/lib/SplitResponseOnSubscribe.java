/*
 * Starts a split-response request when subscribed, handing the work to a subscriber that runs on
 * the computation scheduler.
 */
package com.lanvofen.android.keno.lib;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

final class SplitResponseOnSubscribe implements Observable.OnSubscribe {

    final DataParser parent;
    final Object[] params;
    final String sessionToken;
    final int requestCode;

    SplitResponseOnSubscribe(DataParser parent, int requestCode, String sessionToken, Object[] params) {
        this.parent = parent;
        this.requestCode = requestCode;
        this.sessionToken = sessionToken;
        this.params = params;
    }

    @Override
    public final void call(Object subscriber) {
        Subscriber downstream = (Subscriber) subscriber;

        // An empty observable emits only onCompleted, here on the computation scheduler, so
        // RequestStartSubscriber is triggered off the subscribing thread and gets no items.
        Observable start = Observable.empty(Schedulers.computation());
        Subscription subscription = start.subscribe(new RequestStartSubscriber(this, downstream));
        // Adding the subscription to downstream means unsubscribing downstream also cancels this
        // start step.
        downstream.add(subscription);
    }
}
