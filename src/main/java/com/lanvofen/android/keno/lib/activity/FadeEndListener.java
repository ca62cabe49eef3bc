/*
 * Animator listener for a view fade. When the fade ends it detaches itself, and if the stored
 * launch preference flag is true it calls focusEmptyInput on the login activity.
 */
package com.lanvofen.android.keno.lib.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.lanvofen.android.keno.lib.util.Prefs;

final class FadeEndListener extends AnimatorListenerAdapter {
    final BaseLoginActivity activity;
    final ViewPropertyAnimator animator;

    FadeEndListener(BaseLoginActivity activity, ViewPropertyAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Clearing the listener stops this callback from firing again when the same view animator
        // runs later animations.
        animator.setListener(null);
        if (Prefs.getBoolean("DidLaunchedAlreadyn")) {
            activity.focusEmptyInput();
        }
    }
}
