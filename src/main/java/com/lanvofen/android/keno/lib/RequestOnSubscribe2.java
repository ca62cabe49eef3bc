package com.lanvofen.android.keno.lib;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

final class RequestOnSubscribe2 implements Observable.OnSubscribe {

    final DataParser parent;
    final Object[] params;
    final String url;
    final int method;

    RequestOnSubscribe2(DataParser parent, int method, String url, Object[] params) {
        this.parent = parent;
        this.method = method;
        this.url = url;
        this.params = params;
    }

    @Override
    public final void call(Object subscriber) {
        Subscriber downstream = (Subscriber) subscriber;

        Observable start = Observable.empty(Schedulers.computation());
        Subscription subscription = start.subscribe(new RequestStartSubscriber(this, downstream));
        downstream.add(subscription);
    }
}
