/*
 * Relays the fetched model: the manager handles it first, so state and any prompt are set before
 * downstream gets the value, and downstream completes after that first model. On error the manager
 * goes idle and the error passes on.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.UpdateModel;

import rx.Subscriber;

final class UpdateSubscriber extends Subscriber<UpdateModel> {

    final UpdateOnSubscribe parent;
    final Subscriber downstream;

    UpdateSubscriber(UpdateOnSubscribe parent, Subscriber downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public final void onCompleted() {
        //ignored
    }

    @Override
    public final void onError(Throwable e) {
        parent.manager.state = 4;
        downstream.onError(e);
    }

    @Override
    public final void onNext(UpdateModel updateModel) {
        parent.manager.onUpdateChecked(updateModel);
        downstream.onNext(updateModel);
        downstream.onCompleted();
    }
}
