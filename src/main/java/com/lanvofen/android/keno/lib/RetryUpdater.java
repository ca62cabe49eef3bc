/*
 * Subscriber on the result of a market's previous-draw query that handles only errors. It
 * schedules a 30-second timer whose tick is delivered on the Android main thread to a Refresher,
 * which nulls the market's today-win-records.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

final class RetryUpdater extends SimpleSubscriber<Object> {
    final MarketUpdater updater;

    RetryUpdater(MarketUpdater updater) {
        this.updater = updater;
    }

    @Override public final void onError(Throwable e) {
        final MarketUpdater updater = this.updater;
        Logger logger = Logs.logger;
        // 仅构造日志消息, 未输出
        new StringBuilder("30秒后重新更新市场").append(updater.market.marketId)
                .append("当天开奖记录");
        // observeOn moves the tick off the timer's default computation scheduler, so Refresher's
        // write to the market runs on the main thread.
        Observable.timer(30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Refresher(this));
    }
}
