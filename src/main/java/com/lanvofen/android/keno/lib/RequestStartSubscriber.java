package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

final class RequestStartSubscriber extends SimpleSubscriber {

    final RequestOnSubscribe2 parent;
    final Subscriber downstream;

    RequestStartSubscriber(RequestOnSubscribe2 parent, Subscriber downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public final void onCompleted() {
        if (!downstream.isUnsubscribed()) {
            String method = Integer.toString(parent.method);

            String url = parent.url;
            if (null == url) {
                url = "";
            }
            method += url;

            Object params = parent.params;
            if (null == params) {
                params = "";
            }

            String key = DataParser.join(new Object[]{method, params});
            Observable<String> request = parent.parent.createObservable(key);
            Subscriber<String> subscriber = new ResponseSubscriber(this);
            Subscription subscription = request.subscribe(subscriber);
            downstream.add(subscription);
        }
    }
}
