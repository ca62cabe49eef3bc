/*
 * Terminal subscriber for the time-sync request. It ignores completion and logs any error with its
 * text, so a failed sync goes no further than the log.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class SyncTimeResultSubscriber extends SimpleSubscriber {
    final SyncTimeSubscriber parent;
    SyncTimeResultSubscriber(SyncTimeSubscriber parent) { this.parent = parent; }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        Logs.logger.error("同步时间失败：" + e);
    }
}
