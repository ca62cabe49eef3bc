/*
 * On each value, sends repository request 14 with no arguments and subscribes
 * SyncTimeResultSubscriber to it. Each value starts a new request, and the returned subscription
 * is not kept.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

/**
 * 同步时间
 */
final class SyncTimeSubscriber extends SimpleSubscriber {
    final KenoRepository repository;
    SyncTimeSubscriber(KenoRepository repository) { this.repository = repository; }

    @Override
    @SuppressWarnings("unchecked")
    public final void onNext(Object o) {
        repository.request(
            14,
            new Object[0]
        ).subscribe(new SyncTimeResultSubscriber(this));
    }
}
