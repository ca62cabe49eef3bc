/*
 * On subscription, sends repository request 20 with the market id to fetch the market's two newest
 * draw records. The reply goes to LatestDrawsSubscriber, which syncs it onto the market.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.model.Market;

import rx.Observable;
import rx.Subscriber;

final class LatestDrawsOnSubscribe implements Observable.OnSubscribe {
    final KenoRepository repository;
    final Market market;
    LatestDrawsOnSubscribe(KenoRepository repository, Market market) {
        this.repository = repository;
        this.market = market;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object o) {
        Subscriber<? super Object> subscriber = (Subscriber<? super Object>) o;

        Logs.logger.debug("更新市场" + market.marketId + "最新两期开奖记录");
        // Adding the request subscription to the subscriber lets downstream unsubscription cancel
        // it.
        subscriber.add(repository.request(
                20,
                new Object[]{market.marketId}
        ).subscribe(new LatestDrawsSubscriber(this, subscriber)));
    }
}
