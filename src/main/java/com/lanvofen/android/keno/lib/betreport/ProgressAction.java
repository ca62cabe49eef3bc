/*
 * Passes each value it receives, which must be a Float, to the input panel's win amount display.
 */
package com.lanvofen.android.keno.lib.betreport;

import rx.functions.Action1;

final class ProgressAction implements Action1 {

    final KenoPanel owner;

    ProgressAction(KenoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        final float progress = (Float) o;
        owner.inputPanel.updateWinAmount(progress);
    }
}
