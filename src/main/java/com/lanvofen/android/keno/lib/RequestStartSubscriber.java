/*
 * When the upstream completes, builds a key from the parent's request code, session token and
 * params, subscribes to the observable that the grandparent creates for that key, and relays the
 * parsed response through ResponseSubscriber.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

final class RequestStartSubscriber extends SimpleSubscriber {

    final SplitResponseOnSubscribe parent;
    final Subscriber downstream;

    RequestStartSubscriber(SplitResponseOnSubscribe parent, Subscriber downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public final void onCompleted() {
        if (!downstream.isUnsubscribed()) {
            String method = Integer.toString(parent.requestCode);

            // A null token or null params becomes an empty string so the key can still be built;
            // e.g. request code 7 with no token gives method "7".
            String sessionToken = parent.sessionToken;
            if (null == sessionToken) {
                sessionToken = "";
            }
            method += sessionToken;

            Object params = parent.params;
            if (null == params) {
                params = "";
            }

            String key = DataParser.join(new Object[]{method, params});
            Observable<String> request = parent.parent.createObservable(key);
            Subscriber<String> subscriber = new ResponseSubscriber(this);
            // Adding the inner subscription to downstream means unsubscribing downstream also
            // stops the inner request.
            Subscription subscription = request.subscribe(subscriber);
            downstream.add(subscription);
        }
    }
}
