/*
 * Handles the result of placing a bet. On acceptance it shows the order number, adds the bet to
 * the running total kept in the bet preferences for that market, issue and element, and refreshes
 * the matching cell when that issue is on the current page. On rejection or error it shows the
 * failure message.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.content.SharedPreferences;

import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.BetAction;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import org.apache.commons.lang3.ArrayUtils;

final class BetActionSubscriber extends SimpleSubscriber {

    final KenoPanel owner;

    BetActionSubscriber(KenoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object o) {
        final BetAction action = (BetAction) o;
        if (action.accepted) {
            owner.showMessage(owner.getString(ResourceStrings.bet_success), owner.getString(ResourceStrings.bet_order_number_fmt, action.betId));
            // The new total is the stored total plus this bet, so 20 stored and a bet of 10 give
            // 30.
            int currentAmount = owner.readBetCount(action.issueNumber, action.element) + action.amount;
            SharedPreferences.Editor editor = owner.getBetPreferences().edit();
            // Key is the market id, issue number and element joined by underscores, for example 3,
            // 120 and 7 give "3_120_7"; apply() writes in the background.
            editor.putInt(String.format("%d_%d_%d", owner.market.marketId, action.issueNumber, action.element), currentAmount).apply();
            // The cell is updated only when this issue is shown and the element is found in
            // betNumbers; otherwise only the stored total changes.
            if (action.issueNumber == owner.getIssueForPage(owner.currentPage)) {
                int index = ArrayUtils.indexOf(owner.betNumbers, action.element);
                if (-1 != index)
                    owner.setCellBet(currentAmount, index);
            }
        } else {
            owner.showMessage(owner.getString(ResourceStrings.bet_failure), action.message);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // A null error shows empty detail text.
        owner.showMessage(owner.getString(ResourceStrings.bet_failure), e == null ? "" : e.getMessage());
    }
}
