/*
 * Receives the result of the second-latest-issue bet query. Errors are logged with the market id
 * and forwarded; a BetRecord is stored through setLastSecondBetRecord before the downstream
 * completes.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.model.BetRecord;

import rx.Subscriber;

final class SecondBetSubscriber extends SimpleSubscriber {
	final SecondBetOnSubscribe parent;
	final Subscriber subscriber;
	SecondBetSubscriber(
			SecondBetOnSubscribe parent,
			Subscriber subscriber
	) {
		this.parent = parent;
		this.subscriber = subscriber;
	}

	@Override
	public final void onError(Throwable e) {
		Logs.logger.error("更新市场" + parent.market.marketId + "最新二期投注记录失败");
		subscriber.onError(e);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onNext(Object o) {
		BetRecord record = (BetRecord) o;
		Logs.logger.debug("更新市场" + parent.market.marketId + "最新二期投注记录成功");
		parent.market.setLastSecondBetRecord(record);
		// Completes without a value, so the record can be reached only through the market.
		subscriber.onCompleted();
	}
}
