/*
 * Dialog confirm handler that places a bet of the stored amount on the stored choice. It checks
 * the market state when the button is pressed. If betting is not allowed or the balance is too
 * low, it returns an error Observable with a localized message; otherwise PlaceBetOnSubscribe
 * creates the bet. BetActionSubscriber reports either outcome.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.content.DialogInterface;

import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.PlaceBetOnSubscribe;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.BetAction;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Res;

import rx.Observable;

final class PlaceBetListener implements DialogInterface.OnClickListener {

    final KenoPanel owner;
    final int amount;
    final int choice;

    PlaceBetListener(KenoPanel owner, int choice, int amount) {
        this.owner = owner;
        this.choice = choice;
        this.amount = amount;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The checks run on each click, so a market that closed while the dialog was open fails
        // with an error instead of sending the bet.
        betObservable().subscribe(new BetActionSubscriber(owner));
    }

    private Observable betObservable() {
        final KenoPanel owner = this.owner;
        final int amount = this.amount;
        final int choice = this.choice;
        final KenoRepository repository = KenoRepository.getInstance();
        final Market market = owner.market;
        // An unavailable market fails first, with its own message.
        if (!market.available)
            return Observable.error(new RuntimeException(Res.getString(ResourceStrings.error_market_unavailabe)));
        // betting is only accepted while the market flag is set and before the closing time
        else if ((market.statusFlags & Market.FLAG_BETTING) > 0 && market.getRemainingSeconds() > market.closeSeconds) {
            // An amount equal to the balance is allowed; only a larger amount is refused.
            if (amount > repository.user.balance)
                return Observable.error(new RuntimeException(Res.getString(ResourceStrings.error_balance_insufficient)));
            final BetAction action = new BetAction();
            action.marketId = market.marketId;
            action.issueNumber = market.issueNumber;
            action.element = choice;
            action.amount = amount;
            return Observable.create(new PlaceBetOnSubscribe(repository, action));
        }
        // A market without the betting flag, or with remaining time at or below closeSeconds, gets
        // the not-betting message. With closeSeconds at 30, 30 remaining fails and 31 passes.
        return Observable.error(new RuntimeException(Res.getString(ResourceStrings.error_market_unbetting)));
    }
}
