package com.lanvofen.android.keno.lib.model;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

final class UpdateFetchOnSubscribe implements Observable.OnSubscribe {
    static AsyncHttpClient httpClient = new AsyncHttpClient();
    final String url;

    UpdateFetchOnSubscribe(String url) {
        this.url = url;
    }

    @Override
    public final void call(Object o) {
        // Gets the update description from url; the response handler emits one UpdateModel or
        // the error.
        Subscriber subscriber = (Subscriber) o;
        RequestHandle handle = httpClient.get(url, new UpdateResponseHandler(this, subscriber));

        // Unsubscribing cancels the request.
        subscriber.add(Subscriptions.create(new RequestCanceller(this, handle)));
    }
}
