/*
 * Handles the button of the error dialog that UpdateSubscriber shows, by setting the shared
 * UpdateManager instance's updateObservable to null when pressed.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.DialogInterface;

import com.lanvofen.android.keno.lib.UpdateManager;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final UpdateSubscriber parent;

    DismissClickListener(final UpdateSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        UpdateManager.getInstance().updateObservable = null;
    }
}
