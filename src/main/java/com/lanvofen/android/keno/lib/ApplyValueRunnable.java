/*
 * Runnable that passes its stored float to setValue on the repository's user object when run. The
 * value is fixed when the runnable is constructed.
 */
package com.lanvofen.android.keno.lib;

/**
 * 当前用户数值修改
 */
final class ApplyValueRunnable implements Runnable {
    final KenoRepository repository;
    final float value;
    ApplyValueRunnable(KenoRepository repository, float value) {
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final void run() { repository.user.setValue(value); }
}
