/*
 * On each value, logs that the market is closed and starts a status query through
 * repository.queryMarketStatus. The result is discarded with an EmptySubscriber, and each value
 * starts a separate query.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.EmptySubscriber;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.model.Market;

final class MarketStatusSubscriber extends SimpleSubscriber {
    final KenoRepository repository;
    final Market market;
    MarketStatusSubscriber(KenoRepository repository, Market market) {
        this.repository = repository;
        this.market = market;
    }

    @Override
    public final void onNext(Object value) {
        Logs.logger.debug("由于市场关闭，准备检查市场" + market.marketId + "状态");
        repository.queryMarketStatus(market).subscribe(new EmptySubscriber());
    }
}
