/*
 * Small stand-in for part of the outside lock pattern library, written for this project from the
 * calls the app makes. The app calls a(Context) right before it asks LockPatternActivity to create
 * a pattern: it forgets the pattern kept so far, so the new one replaces it and a create that is
 * cancelled leaves no old pattern behind.
 */
package com.haibison.android.lockpattern.a;

import android.content.Context;

import com.haibison.android.lockpattern.LockPatternActivity;

public final class g {

    private g() {
    }

    /** Clears the kept pattern (the preferences file of LockPatternActivity holds nothing else). */
    public static void a(Context context) {
        context.getSharedPreferences(LockPatternActivity.class.getName(), Context.MODE_PRIVATE)
                .edit().clear().commit();
    }
}
