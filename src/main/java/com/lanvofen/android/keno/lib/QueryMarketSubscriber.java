/*
 * Applies the reply of the current-issue query to its market and then ends the outer stream. The
 * reply is read by position: index 0 is the issue number, 1 the interval, 2 the draw count and 3
 * the almost-closed flag. An error, or an issue number of 0 or less, closes the market and cancels
 * its refresh. An error is passed on to the outer subscriber, while a bad issue number ends the
 * stream normally. In every case the outer subscriber gets exactly one terminal event.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Subscriber;

final class QueryMarketSubscriber extends SimpleSubscriber {
    final QueryMarketOnSubscribe parent;
    final Subscriber subscriber;

    QueryMarketSubscriber(QueryMarketOnSubscribe parent, Subscriber subscriber)
    {
        super();
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(Throwable e)
    {
        Logger logger = Logs.logger;
        new StringBuilder("查询市场").append(this.parent.market.marketId).append("当前期出错了，关闭该市场");
        this.parent.market.close();
        this.parent.market.cancelRefresh();
        this.subscriber.onError(e);
        return;
    }

    @Override
    public final void onNext(Object result)
    {
        Object[] values = ((Object[]) result);
        int issueNumber = DataParser.getInt(values, 0);
        // Missing, empty and non-positive issue numbers all land here, since DataParser.getInt
        // returns 0 for absent values.
        if (issueNumber <= 0) {
            Logger logger = Logs.logger;
            new StringBuilder("查询市场").append(this.parent.market.marketId).append("当前期号不正确，关闭市场");
            this.parent.market.close();
            this.parent.market.cancelRefresh();
            this.subscriber.onCompleted();
        } else {
            this.parent.market.setIssueNumber(issueNumber);
            this.parent.market.drawCount = DataParser.getInt(values, 2);
            this.parent.market.setAlmostClosed(DataParser.getBoolean(values, 3));
            long interval = DataParser.getLong(values, 1);
            Market market = this.parent.market;
            KenoRepository owner = this.parent.owner;
            // Worked example: if serverTime is 1000 and the reply arrived 2500 ms ago, the current
            // server time is 1002, because toSeconds truncates 2.5 seconds to 2.
            long serverTime = owner.serverTime;
            // 当前服务器时间 = 收到时的服务器时间 + 之后经过的秒数
            market.updateTimeInterval(interval, (TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis() - owner.receivedAtMillis)) + serverTime));
            Logger logger = Logs.logger;
            new StringBuilder("查询市场").append(this.parent.market.marketId).append("当前期号").append(issueNumber).append("，倒计时").append(this.parent.market.getRemainingSeconds());
            this.subscriber.onCompleted();
        }
        return;
    }
}
