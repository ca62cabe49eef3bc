/*
 * On subscription, posts the stored string as form field d to the parser's apiUrl through the
 * shared DataParser.httpClient. A SubscribingResponseHandler feeds the response to the subscriber.
 */
package com.lanvofen.android.keno.lib;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

final class HttpPostOnSubscribe implements Observable.OnSubscribe {
    final DataParser api;
    final String data;
    HttpPostOnSubscribe(DataParser api, String data) {
        this.api = api;
        this.data = data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object o) {
        Subscriber<? super String> subscriber = (Subscriber<? super String>) o;
        RequestHandle handle = DataParser.httpClient.post(
                api.apiUrl, new RequestParams("d", data),
                new SubscribingResponseHandler(this, subscriber)
        );

        // Unsubscribing runs RequestCancelAction with this request's handle, which ties the HTTP
        // request's lifetime to the subscription.
        subscriber.add(Subscriptions.create(new RequestCancelAction(this, handle)));
    }
}
