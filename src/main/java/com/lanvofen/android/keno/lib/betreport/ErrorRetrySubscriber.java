/*
 * Subscriber that handles any error by sending the host KenoPanel back to page 0; the throwable
 * itself is not shown.
 */
package com.lanvofen.android.keno.lib.betreport;

import org.apache.log4j.Logger;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class ErrorRetrySubscriber extends SimpleSubscriber {
    final KenoPanel host;

    ErrorRetrySubscriber(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final void onError(Throwable e) {
        Logger log = Logs.logger;
        host.selectPage(0);
    }
}
