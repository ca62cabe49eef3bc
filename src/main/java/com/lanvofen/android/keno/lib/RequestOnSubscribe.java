/*
 * Runs one API request for the repository. On subscription it builds a SplitResponseOnSubscribe
 * from the shared DataParser, request code, session token and arguments. RequestSubscriber then
 * turns each raw response array into a PooledNotification delivered through
 * KenoRepository.deliver.
 */
package com.lanvofen.android.keno.lib;

import rx.Observable;
import rx.Subscriber;

final class RequestOnSubscribe implements Observable.OnSubscribe {
    final KenoRepository repository;
    final int requestCode;
    final String sessionToken;
    final Object[] args;

    RequestOnSubscribe(
            KenoRepository repository,
            int requestCode,
            String sessionToken,
            Object[] args
    ) {
        this.repository = repository;
        this.requestCode = requestCode;
        this.sessionToken = sessionToken;
        this.args = args;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object object) {
        final Subscriber<? super PooledNotification> subscriber = (Subscriber<? super PooledNotification>) object;
        final DataParser dataParser = DataParser.getInstance();

        // The inner subscription is attached to the outer subscriber, so unsubscribing stops the
        // whole request chain.
        subscriber.add(Observable.create(new SplitResponseOnSubscribe(
                dataParser, requestCode, sessionToken, args
        )).subscribe(new RequestSubscriber(this, subscriber)));
    }
}
