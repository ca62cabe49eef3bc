/*
 * Reacts to any item by starting a fresh LatestBetOnSubscribe load of the market's first-period
 * bet record, and hands the outcome to FirstPeriodNotifySubscriber. That subscriber posts a notice
 * on success or clears the record on failure. Each item starts its own independent subscription;
 * none is kept or cancelled here.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import org.apache.log4j.Logger;

import rx.Observable;

final class LatestBetRefreshSubscriber extends SimpleSubscriber {
    final KenoRepository owner;
    final Market market;

    LatestBetRefreshSubscriber(KenoRepository owner, Market market)
    {
        super();
        this.owner = owner;
        this.market = market;
    }

    @Override
    public final void onNext(Object value)
    {
        Logger logger = Logs.logger;
        new StringBuilder("市场").append(this.market.marketId).append("最新一期投注记录空，准备更新");
        Observable.create(new LatestBetOnSubscribe(this.owner, this.market)).subscribe(new FirstPeriodNotifySubscriber(this));
        return;
    }
}
