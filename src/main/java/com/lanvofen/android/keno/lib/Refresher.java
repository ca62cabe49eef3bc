/*
 * Timer subscriber for the retry path: when the delay fires it ignores the tick value and clears
 * the market's today-win-records through setTodayWinRecords(null).
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class Refresher extends SimpleSubscriber<Object> {
    final RetryUpdater retryUpdater;

    Refresher(RetryUpdater retryUpdater) {
        this.retryUpdater = retryUpdater;
    }

    @Override
    public final void onNext(Object emptyArray) {
        retryUpdater.updater.market.setTodayWinRecords(null);
    }
}
