/*
 * When an animation ends, clears the input panel's hasInput flag and writes the stored top margin
 * into its root view's MarginLayoutParams.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

final class TopMarginAnimatorListener extends AnimatorListenerAdapter{
    final KenoPanel host;
    final int topMargin;

    TopMarginAnimatorListener(KenoPanel host, int topMargin) {
        this.host = host;
        this.topMargin = topMargin;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        host.inputPanel.hasInput = false;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) host.inputPanel.rootView.getLayoutParams();
        // The params are changed in place without a layout request, so the new margin takes effect
        // on the next layout pass.
        mlp.topMargin = topMargin;
    }
}
