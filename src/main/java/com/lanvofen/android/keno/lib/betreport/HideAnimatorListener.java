/*
 * When the hide animation ends, makes the input panel invisible and then runs the optional end
 * action.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimatorListener extends AnimatorListenerAdapter {

    final KenoPanel owner;
    final Runnable endAction;

    HideAnimatorListener(KenoPanel owner, Runnable endAction) {
        this.owner = owner;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The panel is hidden only once the animation has finished, so it stays on screen while
        // the animation plays, and endAction runs after that.
        owner.inputPanel.rootView.setVisibility(View.INVISIBLE);
        if (endAction != null)
            endAction.run();
    }

}
