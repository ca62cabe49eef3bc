/*
 * Finishing subscriber for the second-period bet reload started by SecondBetRefreshSubscriber. On
 * completion it posts an IntPair of the market id and the issue number of lastSecondWinRecord on
 * the default EventBus. On error it clears lastSecondBetRecord, so the record reads as missing
 * again and a later check can reload it.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.BetRecord;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import de.greenrobot.event.EventBus;

import org.apache.log4j.Logger;

final class SecondPeriodNotifySubscriber extends SimpleSubscriber {
    final SecondBetRefreshSubscriber parent;

    SecondPeriodNotifySubscriber(SecondBetRefreshSubscriber parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public final void onCompleted()
    {
        Logger logger = Logs.logger;
        new StringBuilder("市场").append(this.parent.market.marketId).append("发送最新二期开奖通知");
        // lastSecondWinRecord must be set by the time the load completes; otherwise reading its
        // issue number throws NullPointerException.
        EventBus.getDefault().post(new IntPair(this.parent.market.marketId, this.parent.market.lastSecondWinRecord.issueNumber));
        return;
    }

    @Override
    public final void onError(Throwable e)
    {
        Logger logger = Logs.logger;
        new StringBuilder("重新更新市场").append(this.parent.market.marketId).append("最新二期开奖记录");
        this.parent.market.setLastSecondBetRecord((BetRecord) null);
        return;
    }
}
