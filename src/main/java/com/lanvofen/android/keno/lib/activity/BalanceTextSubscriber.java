/*
 * Writes the balance into the user panel's balance text view each time the observed balance emits.
 */
package com.lanvofen.android.keno.lib.activity;

import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.text.DecimalFormat;

final class BalanceTextSubscriber extends SimpleSubscriber {
  final UserPanelActivity activity;
  final TextView balanceView;

  BalanceTextSubscriber(UserPanelActivity activity, TextView balanceView) {
    this.activity = activity;
    this.balanceView = balanceView;
  }

  @Override
  public final void onNext(Object value) {
    // The emitted value is not read: the balance is fetched again from the repository's user and
    // formatted with two decimals and thousands grouping, so 1234567.5 shows as 1,234,567.50 in a
    // comma-grouping locale.
    String text = new DecimalFormat("##,###,###,###,##0.00").format(KenoRepository.getInstance().user.balance);
    balanceView.setText(text);
  }
}
