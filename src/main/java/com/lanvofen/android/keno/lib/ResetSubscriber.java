/*
 * On each value, cancels the repository timer before starting logout, whose result is discarded
 * with an EmptySubscriber. Unlike LogoutSubscriber, no progress hud is shown.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.EmptySubscriber;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class ResetSubscriber extends SimpleSubscriber {
    final KenoRepository repository;
    ResetSubscriber(final KenoRepository repository) { this.repository = repository; }

    @Override
    public final void onNext(Object value) {
        repository.cancelTimer();
        repository.logoutAccount().subscribe(new EmptySubscriber());
    }
}
