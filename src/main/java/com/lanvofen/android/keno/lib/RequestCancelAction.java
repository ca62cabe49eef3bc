/*
 * Action that cancels the held request handle, passing true so that a request already running may
 * be interrupted.
 */
package com.lanvofen.android.keno.lib;

import com.loopj.android.http.RequestHandle;

import rx.functions.Action0;

final class RequestCancelAction implements Action0 {

    final HttpPostOnSubscribe parent;
    final RequestHandle handle;

    RequestCancelAction(HttpPostOnSubscribe parent, RequestHandle handle) {
        this.parent = parent;
        this.handle = handle;
    }

    @Override
    public final void call() {
        handle.cancel(true);
    }
}
