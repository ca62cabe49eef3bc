/*
 * On subscription, queries the repository for bets in the market's second most recent drawn issue.
 * The result goes to SecondBetSubscriber, which stores it on the market.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.model.Market;

import rx.Observable;
import rx.Subscriber;

final class SecondBetOnSubscribe implements Observable.OnSubscribe {
	final KenoRepository repository;
	final Market market;
	SecondBetOnSubscribe(KenoRepository repository, Market market) {
		this.repository = repository;
		this.market = market;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void call(Object o) {
		final Subscriber<? super Object> subscriber = (Subscriber<? super Object>) o;

		Logs.logger.debug("更新市场" + market.marketId + "最新二期投注记录");
		// market.lastSecondWinRecord must be non-null here; LatestDrawsSubscriber clears it when a
		// reply can't be parsed.
		subscriber.add(repository.queryIssueRange(
				market.marketId,
				market.lastSecondWinRecord.issueNumber
		).subscribe(new SecondBetSubscriber(this, subscriber)));
	}
}
