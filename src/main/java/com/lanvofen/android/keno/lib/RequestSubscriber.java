/*
 * Validates each raw response array and turns it into a PooledNotification. Element 0 is the
 * result code, and the rest is the payload passed to KenoRepository.parseResponse. Arrays that are
 * too short and upstream errors become error notifications. Nothing is delivered once the
 * downstream has unsubscribed.
 */
package com.lanvofen.android.keno.lib;

import java.util.Arrays;

import rx.Subscriber;

final class RequestSubscriber extends Subscriber {
    final RequestOnSubscribe parent;
    final Subscriber subscriber;
    RequestSubscriber(
            RequestOnSubscribe parent,
            Subscriber subscriber
    ) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public final void onCompleted() { }

    @Override
    @SuppressWarnings("unchecked")
    public final void onError(Throwable e) {
        if (!subscriber.isUnsubscribed()) {
            KenoRepository.deliver(parent.repository, PooledNotification.errorThrowable(e), subscriber);
        }
    }

    @Override
    public final void onNext(Object o) {
        final Object[] response = (Object[]) o;
        if (!subscriber.isUnsubscribed()) {
            // An empty array and a one-element array (a code with no payload) map to different
            // error string resources.
            if (response.length == 0) {
                KenoRepository.deliver(parent.repository, PooledNotification.errorCode(R.string.error_response_is_nil), subscriber);
            } else if (1 == response.length) {
                KenoRepository.deliver(parent.repository, PooledNotification.errorCode(R.string.error_respond_invalid), subscriber);
            } else {
                final int result = DataParser.getInt(response, 0);
                // For example, the response [0, a, b] gives the result from element 0 and data [a,
                // b]; the copy leaves the original array unchanged.
                final Object[] data = Arrays.copyOfRange(response, 1, response.length);
                final PooledNotification notification = KenoRepository.parseResponse(
                        parent.repository, result, data
                );
                // The code is checked against the request code before delivery, so whatever that
                // check does happens before the subscriber sees the notification.
                parent.repository.verifyResponseCode(parent.requestCode, result, notification);

                KenoRepository.deliver(parent.repository, notification, subscriber);
            }
        }
    }
}
