/*
 * Runs the real update check for each subscription: fetches update info from the configured URL
 * and relays it through an UpdateSubscriber, adding the fetch subscription to the downstream
 * subscriber so unsubscribing downstream also stops the fetch.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.UpdateModel;
import com.lanvofen.android.keno.lib.util.Res;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

final class UpdateOnSubscribe implements Observable.OnSubscribe {

    final UpdateManager manager;

    UpdateOnSubscribe(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(Object subscriber) {
        Subscriber downstream = (Subscriber) subscriber;
        Subscription subscription = UpdateModel.fetchUpdateInfo(Res.getString(R.string.update_url))
                .subscribe(new UpdateSubscriber(this, downstream));
        if (null != subscription) {
            downstream.add(subscription);
        }
    }
}
