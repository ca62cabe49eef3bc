/*
 * When an animation ends, makes the host input panel's root view invisible and then runs the
 * optional callback, which therefore sees the panel already hidden.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideThenRunListener extends AnimatorListenerAdapter {
    final KenoPanel host;
    final Runnable onEnd;

    HideThenRunListener(KenoPanel host, Runnable onEnd) {
        this.host = host;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        host.inputPanel.rootView.setVisibility(View.INVISIBLE);
        // A null callback is skipped, so this listener can be used just to hide the panel.
        if (onEnd != null)
            onEnd.run();
    }
}
