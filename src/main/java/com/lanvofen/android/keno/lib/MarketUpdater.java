/*
 * Subscriber that, on each emitted item, starts a query of the market's previous draws through
 * QueryPreviousOnSubscribe. It hands the result stream to a RetryUpdater that wraps this updater,
 * so the retry path can reach the same market and repository.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import org.apache.log4j.Logger;

import rx.Observable;

final class MarketUpdater extends SimpleSubscriber<Object> {
    final KenoRepository owner;
    final Market market;

    MarketUpdater(KenoRepository owner, Market market) {
        this.owner = owner;
        this.market = market;
    }

    @Override public final void onNext(Object emptyArray) {
        final Market market = this.market;
        Logger logger = Logs.logger;
        // 仅构造日志消息, 未输出
        new StringBuilder("市场").append(market.marketId).append("当天开奖记录空，准备更新");
        KenoRepository owner = this.owner;
        logger = Logs.logger;
        new StringBuilder("更新市场").append(market.marketId).append("当天开奖记录");
        // A fresh Observable is built per onNext, so every emission triggers its own query; the
        // emitted value itself is ignored.
        Observable.create(new QueryPreviousOnSubscribe(owner, market))
                .subscribe(new RetryUpdater(this));
    }
}
