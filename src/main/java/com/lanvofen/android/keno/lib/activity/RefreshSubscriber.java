/*
 * Ends a refresh started by RefreshClickListener: on completion or error it clears refreshing,
 * stops the spinner animation and restores the bank icon. Both paths are needed, or a failed query
 * would leave refresh clicks ignored.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class RefreshSubscriber extends SimpleSubscriber {
    final MarketActivity activity;

    RefreshSubscriber(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(final Throwable e) {
        activity.refreshing = false;
        activity.spinnerAnimation.stop();
        activity.bankIcon.setImageResource(DrawableRes.ic_bank);
    }

    @Override
    public final void onCompleted() {
        activity.refreshing = false;
        activity.spinnerAnimation.stop();
        activity.bankIcon.setImageResource(DrawableRes.ic_bank);
    }
}
