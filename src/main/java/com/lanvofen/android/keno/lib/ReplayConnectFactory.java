/*
 * Deferred factory that connects the shared replaying observable whenever a subscriber arrives and
 * hands back that same observable, so all subscribers see one replayed result.
 */
package com.lanvofen.android.keno.lib;

import rx.functions.Func0;
import rx.observables.ConnectableObservable;

final class ReplayConnectFactory implements Func0 {

    final UpdateManager manager;
    final ConnectableObservable connectable;

    ReplayConnectFactory(UpdateManager manager, ConnectableObservable connectable) {
        this.manager = manager;
        this.connectable = connectable;
    }

    @Override
    public final Object call() {
        connectable.connect();
        return connectable;
    }
}
