/*
 * Handles a failed latest-draws load started by MarketRefreshSubscriber by pushing null into that
 * parent's subject as a retry trigger. Completion and items are left to SimpleSubscriber's
 * handling.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import org.apache.log4j.Logger;

final class RefreshErrorSubscriber extends SimpleSubscriber {
    final MarketRefreshSubscriber parent;

    RefreshErrorSubscriber(MarketRefreshSubscriber parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public final void onError(Throwable e)
    {
        Logger logger = Logs.logger;
        new StringBuilder("重新更新市场").append(this.parent.market.marketId).append("最新两期开奖记录");
        this.parent.subject.onNext(null);
        return;
    }
}
