/*
 * Receives the queried bet record, splits its units by market id into the adapter's current-market
 * and other-market lists, redraws the list and hides the progress animation.
 */
package com.lanvofen.android.keno.lib.reporter;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.model.BetRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class OpenBetObserver extends SimpleSubscriber {
    private final OpenBetAdapter owner;

    OpenBetObserver(OpenBetAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void onNext(final Object periods) {
        BetRecord bets = (BetRecord) periods;
        // A null or empty result leaves both lists untouched, so the adapter keeps its earlier
        // rows, or none on first load, but progress is still hidden.
        if ((null != bets) && null != bets.units && bets.units.size() != 0) {
            owner.currentBets = new ArrayList();
            owner.otherBets = new ArrayList();
            for (Iterator it = bets.units.iterator(); it.hasNext(); ) {
                BetRecord.Unit pair = (BetRecord.Unit) it.next();
                if (pair.marketId == owner.marketId)
                    owner.currentBets.add(pair);
                else
                    owner.otherBets.add(pair);
            }
            owner.notifyDataSetChanged();
        }
        owner.hideProgress();
    }
}
