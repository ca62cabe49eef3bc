/*
 * Shows the panel's clock label for true and makes it invisible for false.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.view.View;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class ClockLabelVisibilitySubscriber extends SimpleSubscriber {
    final KenoPanel host;

    ClockLabelVisibilitySubscriber(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final void onNext(Object response) {
        Boolean visible = (Boolean) response;
        // INVISIBLE, unlike GONE, keeps the label's layout space. A null value would fail on
        // unboxing.
        host.clockLabel.setVisibility(
                visible
                        ? View.VISIBLE
                        : View.INVISIBLE);
    }
}
