/*
 * Supplies the given user's current balance each time it is called, serving as the value source
 * for the user panel's balance observation.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.model.User;

import rx.functions.Func0;

final class BalanceSupplier implements Func0 {
  final UserPanelActivity activity;
  final User user;

  BalanceSupplier(UserPanelActivity activity, User user) {
    this.activity = activity;
    this.user = user;
  }

  @Override
  public final Object call() {
    return user.balance;
  }
}
