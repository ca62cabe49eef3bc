package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.log4j.Logger;

import rx.Subscriber;

/**
 * Forwards the HTTP response or failure to the stored subscriber.
 */
final class SubscribingResponseHandler extends AsyncHttpResponseHandler {

    final HttpPostOnSubscribe outer;
    final Subscriber subscriber;

    SubscribingResponseHandler(HttpPostOnSubscribe outer, Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    @Override
    public final void onSuccess(String responseString) {
        // Results are dropped once the subscriber has unsubscribed, so nothing is delivered to a
        // disposed subscriber.
        if (!subscriber.isUnsubscribed()) {
            // The message is built but not written to the log
            Logger logger = Logs.logger;
            new StringBuilder().append(outer.data).append(" -> ").append(responseString);
            // Emits exactly one value and then completes; onNext must come before onCompleted
            // because completion ends the stream.
            subscriber.onNext(responseString);
            subscriber.onCompleted();
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        if (!subscriber.isUnsubscribed()) {
            // The message is built but not written to the log
            Logger logger = Logs.logger;
            new StringBuilder().append(outer.data).append(" x> ").append(error);
            // onError is terminal, so no onCompleted follows a failure.
            subscriber.onError(error);
        }
    }
}
