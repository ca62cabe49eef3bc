package com.lanvofen.android.keno.lib.model;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

final class UpdateFetchOnSubscribe implements Observable.OnSubscribe {
    static AsyncHttpClient httpClient = new AsyncHttpClient();
    final String url;
    /**
     * Held while the subscriber waits (its canceller holds this): once the request has run, the
     * HTTP library keeps the handler only weakly, and a garbage collection would drop the answer.
     */
    UpdateResponseHandler responseHandler;

    UpdateFetchOnSubscribe(String url) {
        this.url = url;
    }

    @Override
    public final void call(Object o) {
        // Gets the update description from url; the response handler emits one UpdateModel or
        // the error.
        Subscriber subscriber = (Subscriber) o;
        responseHandler = new UpdateResponseHandler(this, subscriber);
        RequestHandle handle = httpClient.get(url, responseHandler);

        // Unsubscribing cancels the request.
        subscriber.add(Subscriptions.create(new RequestCanceller(this, handle)));
    }
}
