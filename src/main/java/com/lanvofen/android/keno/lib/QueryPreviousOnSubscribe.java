/*
 * Observable source that, for each subscription, sends request 16 with the market id through the
 * repository and passes the reply to DayDrawSubscriber together with the outer subscriber. Adding
 * the request's subscription to the outer subscriber ties their lifetimes, so unsubscribing
 * cancels the request.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;

import rx.Observable;
import rx.Subscriber;

final class QueryPreviousOnSubscribe implements Observable.OnSubscribe {
    final KenoRepository owner;
    final Market market;

    QueryPreviousOnSubscribe(KenoRepository owner, Market market)
    {
        this.owner = owner;
        this.market = market;
    }

    @Override
    public final void call(Object value)
    {
        Subscriber subscriber = ((Subscriber) value);
        subscriber.add(this.owner.request(16, new Object[] { Integer.valueOf(this.market.marketId) }).subscribe(new DayDrawSubscriber(this, subscriber)));
        return;
    }
}
