/*
 * For each seek position, passes that position's minimum and maximum bet amount to the input panel
 * so it shows the current limits.
 */
package com.lanvofen.android.keno.lib.betreport;

import rx.functions.Action1;

final class SeekValueAction implements Action1 {

    final KenoPanel owner;

    SeekValueAction(KenoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object seek) {
        final int s = (Integer) seek;
        owner.inputPanel.updateBetLimit(owner.getMinAmount(s), owner.getMaxAmount(s));
    }
}
