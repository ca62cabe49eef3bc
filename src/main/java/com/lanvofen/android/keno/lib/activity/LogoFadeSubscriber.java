/*
 * Subscriber that calls the activity's fadeOutLogo(true) for every emitted item.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class LogoFadeSubscriber extends SimpleSubscriber {
    final BaseLoginActivity activity;

    LogoFadeSubscriber(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object o) {
        activity.fadeOutLogo(true);
    }
}
