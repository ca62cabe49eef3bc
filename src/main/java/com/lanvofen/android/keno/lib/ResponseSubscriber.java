/*
 * Receives the raw response string for a request started by RequestStartSubscriber, splits it with
 * DataParser and emits the array downstream, completing downstream right after the first value.
 * Errors are forwarded; inner completion is ignored.
 */
package com.lanvofen.android.keno.lib;

import rx.Subscriber;

final class ResponseSubscriber extends Subscriber<String> {

    final RequestStartSubscriber parent;

    ResponseSubscriber(RequestStartSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public final void onCompleted() {
        //ignored
    }

    @Override
    public final void onError(Throwable e) {
        if (!parent.downstream.isUnsubscribed()) {
            parent.downstream.onError(e);
        }
    }

    @Override
    public final void onNext(String raw) {
        if (!parent.downstream.isUnsubscribed()) {
            Object[] parsed = DataParser.split(raw);
            parent.downstream.onNext(parsed);
            parent.downstream.onCompleted();
        }
    }
}
