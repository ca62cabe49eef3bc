/*
 * Runnable that, when run, writes a fixed balance onto the owning repository's user. The amount is
 * captured at construction, so running it later still applies that value, not one read at run
 * time.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Logs;

import org.apache.log4j.Logger;

final class BalanceUpdateRunnable implements Runnable {
    final KenoRepository owner;
    final float balance;

    BalanceUpdateRunnable(KenoRepository owner, float balance) {
        this.owner = owner;
        this.balance = balance;
        return;
    }

    @Override
    public final void run() {
        Logger logger = Logs.logger;
        new StringBuilder("更新余额成功，用户还有").append(this.balance).append("元");
        this.owner.user.setBalance(this.balance);
        return;
    }
}
