/*
 * Cancels an in-flight HTTP request when run as an Rx action, by cancelling the request handle it
 * was built with.
 */
package com.lanvofen.android.keno.lib.model;

import com.loopj.android.http.RequestHandle;

import rx.functions.Action0;

final class RequestCanceller implements Action0 {
    final UpdateFetchOnSubscribe apiClient;
    final RequestHandle requestHandle;

    RequestCanceller(UpdateFetchOnSubscribe apiClient, RequestHandle requestHandle) {
        this.apiClient = apiClient;
        this.requestHandle = requestHandle;
    }

    @Override
    public final void call() {
        // Passing true lets the request be interrupted even if it is already running.
        requestHandle.cancel(true);
    }
}
