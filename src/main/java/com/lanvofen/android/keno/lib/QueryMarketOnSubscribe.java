/*
 * Observable source that, for each subscription, sends request 17 with the market id through the
 * repository and lets QueryMarketSubscriber apply the reply to the market. The inner subscription
 * is added to the outer subscriber, so unsubscribing the outer one also cancels the request.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;

import rx.Observable;
import rx.Subscriber;

final class QueryMarketOnSubscribe implements Observable.OnSubscribe {
    final KenoRepository owner;
    final Market market;

    QueryMarketOnSubscribe(KenoRepository owner, Market market)
    {
        this.owner = owner;
        this.market = market;
    }

    @Override
    public final void call(Object value)
    {
        Subscriber subscriber = ((Subscriber) value);
        subscriber.add(this.owner.request(17, new Object[] { Integer.valueOf(this.market.marketId) }).subscribe(new QueryMarketSubscriber(this, subscriber)));
        return;
    }
}
