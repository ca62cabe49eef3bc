/*
 * Main-thread step of scheduleBadges. It replaces the activity's badgeCounts with the given map,
 * possibly null, discarding earlier counts, and sets the action badge to the total count.
 */
package com.lanvofen.android.keno.lib.activity;

import java.util.HashMap;

import rx.functions.Action0;

final class ScheduleBadgeAction implements Action0 {
    final MarketActivity activity;
    final HashMap badgeMap;
    final int count;

    ScheduleBadgeAction(final MarketActivity activity, final HashMap badgeMap, final int count) {
        this.activity = activity;
        this.badgeMap = badgeMap;
        this.count = count;
    }

    @Override
    public final void call() {
        activity.badgeCounts = badgeMap;
        MarketActivity.setBadgeCount(activity.getActionBadge(), count);
    }
}
