/*
 * Flips both of the host's last-issue states on each emitted item. A state of 0 calls its update
 * with 1, and a state of 1 calls it with 0. Values of -1 or anything else make no call.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class ToggleStateSubscriber extends SimpleSubscriber {
    final KenoPanel host;

    ToggleStateSubscriber(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final void onNext(Object response) {
        if (-1 != host.lastFirstState)
            if (0 == host.lastFirstState)
                host.updateLastFirstIssue(1);
            else if (1 == host.lastFirstState)
                host.updateLastFirstIssue(0);
        // The second state is checked on its own, so one item can update both issues.
        if (-1 != host.lastSecondState)
            if (0 == host.lastSecondState)
                host.updateLastSecondIssue(1);
            else if (1 == host.lastSecondState)
                host.updateLastSecondIssue(0);
    }
}
