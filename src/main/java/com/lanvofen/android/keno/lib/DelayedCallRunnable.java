package com.lanvofen.android.keno.lib;

final class DelayedCallRunnable implements Runnable {
    final KenoRepository owner;
    final long delayMillis;

    DelayedCallRunnable(KenoRepository owner, long delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        return;
    }

    @Override
    public final void run() {
        this.owner.setServerTime(this.delayMillis);
        return;
    }
}
