/*
 * On subscription, sends repository request 19 with the bet action's market id, issue number,
 * element and amount, plus an empty string and 3. PlaceBetSubscriber receives the reply and
 * records acceptance on the action.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.BetAction;

import rx.Observable;
import rx.Subscriber;

public final class PlaceBetOnSubscribe implements Observable.OnSubscribe {
	final KenoRepository repository;
	final BetAction action;
	public PlaceBetOnSubscribe(KenoRepository repository, BetAction action) {
		this.repository = repository;
		this.action = action;
	}

	@Override
	public final void call(Object o) {
		@SuppressWarnings("unchecked")
		Subscriber<? super Object> subscriber = (Subscriber<? super Object>) o;

		// The arguments are positional for request 19; the last two values are the same for every
		// bet.
		subscriber.add(repository.request(
		    19,
			new Object[]{
				action.marketId,
				action.issueNumber,
				action.element,
				action.amount,
				"",
				3
			}
		).subscribe(new PlaceBetSubscriber(this, subscriber)));
	}
}
