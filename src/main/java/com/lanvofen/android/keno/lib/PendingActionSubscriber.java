/*
 * Replays a pooled notification to the downstream subscriber once its trigger completes. It runs
 * the notification's optional action, then emits a value plus completion, completion alone, or the
 * error, and finally returns the notification to its pool.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import rx.Subscriber;

final class PendingActionSubscriber extends SimpleSubscriber {
    final KenoRepository repository;
    final Subscriber subscriber;
    final PooledNotification result;
    PendingActionSubscriber(
            KenoRepository repository,
            Subscriber subscriber,
            PooledNotification result
    ) {
        this.repository = repository;
        this.subscriber = subscriber;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onCompleted() {
        // If the downstream has already unsubscribed, nothing is delivered and the action doesn't
        // run, but the notification is still recycled.
        if (subscriber.isUnsubscribed()) {
            result.recycle();
        } else {
            // The action runs before delivery, so any state it changes is already visible inside
            // the subscriber's callbacks.
            if (result.action != null) {
                result.action.run();
            }

            switch (result.kind) {
                // OnNext has no break and falls through, so a value is always followed by
                // onCompleted.
                case OnNext:
                    Object value = result.value;
                    subscriber.onNext(value);
                case OnCompleted:
                    subscriber.onCompleted();
                    break;
                case OnError:
                    subscriber.onError(result.error);
                    break;
            }
            // Recycling comes only after delivery, because the value and error are read from the
            // notification.
            result.recycle();
        }
    }
}
