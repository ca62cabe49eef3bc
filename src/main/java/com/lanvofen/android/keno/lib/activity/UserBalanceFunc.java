/*
 * Func0 that returns the balance of the User given at construction, reading the field on each call
 * rather than when built.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.model.User;

import rx.functions.Func0;

final class UserBalanceFunc implements Func0 {
    final MarketActivity activity;
    final User user;

    UserBalanceFunc(final MarketActivity activity, final User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final Object call() {
        return user.balance;
    }
}
