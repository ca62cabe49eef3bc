/*
 * On each remaining-time value for one market, it cancels the market's pending refresh. If the
 * market is available, it then starts a timer for the market's remaining seconds that runs
 * IssueNumberIncrementSubscriber on the main thread. The cancel runs even for unavailable markets,
 * so those are left with no new timer.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.IssueNumberIncrementSubscriber;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

final class TimeIntervalSubscriber extends SimpleSubscriber {
        final Market market;
        final KenoRepository owner;

        TimeIntervalSubscriber(KenoRepository repository, Market market) {
            owner = repository;
            this.market = market;
        }

        @Override
        public final void onNext(Object paramInteger) {
            Market market = this.market;
            market.cancelRefresh();
            if (market.available) {
                market.refreshSubscription = Observable.timer(market.getRemainingSeconds(),
                        TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new IssueNumberIncrementSubscriber(market));
            }
        }
    }
