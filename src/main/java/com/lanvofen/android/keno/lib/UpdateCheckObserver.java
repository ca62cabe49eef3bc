/*
 * Observer of the update-check result. On error it clears UpdateManager's cached update
 * observable, so the next getUpdateObservable() call builds and starts a fresh check, then logs
 * the error.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.UpdateModel;
import com.lanvofen.android.keno.lib.util.Logs;

import rx.Observer;

public final class UpdateCheckObserver implements Observer<UpdateModel> {

    final KenoApp app;

    public UpdateCheckObserver(KenoApp app) {
        this.app = app;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        UpdateManager.getInstance().updateObservable = null;
        Logs.logger.warn(e);
    }

    @Override
    public final void onNext(UpdateModel updateModel) {
        new StringBuilder("最新版本：").append(updateModel);
    }
}
