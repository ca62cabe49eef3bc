package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

final class PlaceBetSubscriber extends SimpleSubscriber {
	final PlaceBetOnSubscribe parent;
	final Subscriber subscriber;
	PlaceBetSubscriber(
			PlaceBetOnSubscribe parent,
			Subscriber subscriber
	) {
		this.parent = parent;
		this.subscriber = subscriber;
	}

	@Override
	public final void onError(Throwable e) { subscriber.onError(e); }

	/**
	 * value[0] is a success flag. value[1] is the Long bet id on success and a String on failure.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void onNext(Object o) {
		Object[] value = (Object[]) o;
		if ((Boolean) value[0]) { // 投注成功
			parent.action.accepted = true;
			// Unboxing throws if value[1] is null or not a Long.
			parent.action.betId = (long) value[1];
		} else { // 投注失败
			parent.action.accepted = false;
			parent.action.message = (String) value[1];
		}

		// The same action object is emitted and then posted. Its fields are already set here, so
		// both receivers see the outcome.
		subscriber.onNext(parent.action);
		subscriber.onCompleted();

		EventBus.getDefault().post(new BetActionHolder(parent.action));
	}
}
