/*
 * Runs on the first false flag after a true one: clears pendingEvent, applies the held pair
 * through applyBetBadge, then removes the wait's group from the activity's subscriptions.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class PendingResultSubscriber extends SimpleSubscriber {
    final PendingSubscriber parent;

    PendingResultSubscriber(final PendingSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public final void onNext(final Object o) {
        parent.activity.pendingEvent = false;
        parent.activity.applyBetBadge(parent.value);
        parent.activity.subscriptions.remove(parent.subscription);
    }
}
