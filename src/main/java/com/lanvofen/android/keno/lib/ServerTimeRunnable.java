/*
 * Carries a server time value and, when run, passes it to the owning repository's setServerTime,
 * so the update can be posted to run on another thread.
 */
package com.lanvofen.android.keno.lib;

final class ServerTimeRunnable implements Runnable {
    final KenoRepository owner;
    final long serverTime;

    ServerTimeRunnable(KenoRepository owner, long serverTime) {
        this.owner = owner;
        this.serverTime = serverTime;
        return;
    }

    @Override
    public final void run() {
        this.owner.setServerTime(this.serverTime);
        return;
    }
}
