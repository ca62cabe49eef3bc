/*
 * Tick action that sets the progress bar to the market's remaining seconds, cast to int. The tick
 * argument is ignored, and while the market is unavailable the bar keeps its last value.
 */
package com.lanvofen.android.keno.lib.activity;

import android.widget.ProgressBar;

import com.lanvofen.android.keno.lib.model.Market;

import rx.functions.Action1;

final class ProgressUpdater implements Action1 {
    
    final HomeActivity activity;
    final Market market;
    final ProgressBar progressBar;

    ProgressUpdater(HomeActivity activity, Market market, ProgressBar progressBar) {
        this.activity = activity;
        this.market = market;
        this.progressBar = progressBar;
    }

    @Override
    public final void call(Object obj) {
        if (market.available)
            progressBar.setProgress((int)market.getRemainingSeconds());
    }

}
