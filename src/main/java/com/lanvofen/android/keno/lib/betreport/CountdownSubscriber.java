/*
 * Runs on each countdown tick while the market is available. It shows the remaining seconds on the
 * progress bar and the clock, reports through almostClosedSubject whether the closing time has
 * been reached, and switches to page 1 when the time runs out.
 */
package com.lanvofen.android.keno.lib.betreport;

import org.apache.log4j.Logger;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class CountdownSubscriber extends SimpleSubscriber {

    final KenoPanel owner;

    CountdownSubscriber(KenoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object o) {
        final Market market = owner.market;
        if (market == null || !market.available)
            return;
        // With closeSeconds at 30, 29 remaining sends true and 30 sends false.
        final int remaining = (int) market.getRemainingSeconds();
        owner.progressBar.setProgress(remaining);
        owner.clockView.setTimeInterval(remaining);

        // Strictly below closeSeconds counts as almost closed; PlaceBetListener accepts a bet
        // only when remaining is strictly above it.
        if (remaining < market.closeSeconds) {
            owner.almostClosedSubject.onNext(true);
        } else {
            owner.almostClosedSubject.onNext(false);
        }

        // Every tick that reads zero selects page 1 again.
        if (remaining == 0) {
            Logger logger = Logs.logger;
            owner.selectPage(1);
        }
    }
}
