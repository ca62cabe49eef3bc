/*
 * Receives the home screen's one-second ticks and calls every Action1 in activity.listeners with
 * null, so each listener must read its own state instead of the tick value.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import rx.functions.Action1;

final class TickSubscriber extends SimpleSubscriber {

    final HomeActivity activity;
    
    TickSubscriber(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object obj) {
        for (final Object objListeners : activity.listeners) {
    		final Action1 listener = (Action1)objListeners;
            listener.call(null);
    	}
    }

}
