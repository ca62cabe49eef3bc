/*
 * Runnable that calls host.showBetPanel with the ViewGroup captured at construction, so the call
 * can be deferred until run.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.view.ViewGroup;

final class ParentLayoutRunnable implements Runnable {
    final KenoPanel host;
    final ViewGroup parentGroup;

    ParentLayoutRunnable(KenoPanel host, ViewGroup parentGroup) {
        this.host = host;
        this.parentGroup = parentGroup;
    }

    @Override
    public final void run() {
        host.showBetPanel(parentGroup);
    }
}
