package com.lanvofen.android.keno.lib.model;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

/**
 * When the market's countdown ends, its next issue is the current one.
 */
public final class IssueNumberIncrementSubscriber extends SimpleSubscriber {
    final Market market;

    public IssueNumberIncrementSubscriber(Market market) {
        this.market = market;
    }

    @Override
    public final void onNext(Object o) {
        market.setIssueNumber(market.issueNumber + 1);
    }
}
