/*
 * Small stand-in for the outside analytics tracker, written for this project from the calls the
 * app makes. It records nothing and sends nothing: starting and stopping an activity is a no-op.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class EasyTracker {

    private static EasyTracker instance;

    private EasyTracker() {
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        // No analytics in this build.
    }

    public void activityStop(Activity activity) {
        // No analytics in this build.
    }
}
