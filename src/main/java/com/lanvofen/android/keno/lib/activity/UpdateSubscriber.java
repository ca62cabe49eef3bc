/*
 * Receives an update-check result for SettingActivity. The UpdateModel is stored on the activity;
 * while checkingUpdate is set, it also goes to UpdateManager and the list is redrawn so that row 7
 * shows it. An error shows a dialog with its message only while checkingUpdate is set. Both paths
 * clear updating.
 */
package com.lanvofen.android.keno.lib.activity;

import android.app.AlertDialog;

import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.UpdateManager;
import com.lanvofen.android.keno.lib.model.UpdateModel;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class UpdateSubscriber extends SimpleSubscriber {
    final SettingActivity activity;

    UpdateSubscriber(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(final Throwable e) {
        if (activity.checkingUpdate) {
            new AlertDialog.Builder(activity)
                    .setTitle(ResourceStrings.error)
                    .setMessage(e.getMessage())
                    .setNeutralButton(ResourceStrings.ok, new DismissClickListener(this))
                    .create()
                    .show();
        }
        activity.updating = false;
    }

    @Override
    public final void onNext(final Object o) {
        UpdateModel updateModel = (UpdateModel) o;
        activity.updateModel = updateModel;
        if (activity.checkingUpdate) {
            UpdateManager.getInstance().onUpdateChecked(updateModel);
            activity.adapter.notifyDataSetChanged();
        }
        activity.updating = false;
    }
}
