/*
 * Filter predicate that returns true for any activity that is not a LockPatternActivity, so
 * lock-pattern screens are dropped from the filtered stream. The input must be an Activity or the
 * cast throws.
 */
package com.lanvofen.android.keno.lib;

import android.app.Activity;

import com.haibison.android.lockpattern.LockPatternActivity;

import rx.functions.Func1;

final class NotLockActivityFilter implements Func1 {
    final KenoRepository repository;
    NotLockActivityFilter(KenoRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call(Object o) {
        return !(((Activity) o) instanceof LockPatternActivity);
    }
}
