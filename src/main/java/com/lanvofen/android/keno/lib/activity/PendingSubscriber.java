/*
 * Second stage of the wait set up by MarketActivity.onEvent(IntPair). A true visibility flag marks
 * the event pending and subscribes for the next false flag, adding that to the same group. An
 * error, such as the one-second timeout, applies the badge at once and drops the group.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.IntPair;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class PendingSubscriber extends SimpleSubscriber {
    final MarketActivity activity;
    final IntPair value;
    final CompositeSubscription subscription;

    PendingSubscriber(final MarketActivity activity, final IntPair value,
                      final CompositeSubscription subscription) {
        this.activity = activity;
        this.value = value;
        this.subscription = subscription;
    }

    @Override
    public final void onNext(final Object o) {
        activity.pendingEvent = true;
        Subscription subscribe = activity.visibilitySubject
                .filter(new NotBooleanFunc(this))
                .take(1)
                .subscribe(new PendingResultSubscriber(this));
        // Added to the shared group, so onDestroy also cancels this second wait.
        subscription.add(subscribe);
    }

    @Override
    public final void onError(final Throwable e) {
        activity.applyBetBadge(value);
        activity.subscriptions.remove(subscription);
    }
}
