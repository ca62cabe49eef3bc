/*
 * For each item received, starts a new LatestDrawsOnSubscribe load for the market. Failures go to
 * RefreshErrorSubscriber, which pushes null back into this subscriber's subject, so a failed load
 * signals that subject again.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class MarketRefreshSubscriber extends SimpleSubscriber {
    final KenoRepository owner;
    final Market market;
    final BehaviorSubject subject;

    MarketRefreshSubscriber(KenoRepository owner, Market market, BehaviorSubject subject) {
        super();
        this.owner = owner;
        this.market = market;
        this.subject = subject;
    }

    @Override
    public final void onNext(Object value) {
        Observable.create(new LatestDrawsOnSubscribe(this.owner, this.market))
                .subscribe(new RefreshErrorSubscriber(this));
    }
}
