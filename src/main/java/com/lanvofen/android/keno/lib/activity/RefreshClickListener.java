/*
 * Starts a current-issue query on click, swapping the bank icon for a running spinner animation
 * until RefreshSubscriber restores it. The refreshing flag blocks a second query while one runs,
 * and the animation drawable is loaded once and kept on the activity.
 */
package com.lanvofen.android.keno.lib.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.lanvofen.android.keno.lib.AnimResources;
import com.lanvofen.android.keno.lib.KenoRepository;

final class RefreshClickListener implements View.OnClickListener {
    final MarketActivity_ activity;

    RefreshClickListener(final MarketActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.refreshing) {
            return;
        }
        activity.refreshing = true;

        if (null == activity.spinnerAnimation) {
            activity.spinnerAnimation = (AnimationDrawable) activity.getResources().getDrawable(
                    AnimResources.anim_spinner);
        }
        activity.bankIcon.setImageDrawable(activity.spinnerAnimation);
        activity.spinnerAnimation.start();

        KenoRepository.getInstance().queryCurrentIssue()
                .subscribe(new RefreshSubscriber(activity));
    }
}
