package com.lanvofen.android.keno.lib;

final class LogoutBreakoutTask implements Runnable {
    final KenoRepository repository;
    LogoutBreakoutTask(KenoRepository repository) { this.repository = repository; }

    /**
     * Runs one endSession pass on the repository each time it is executed.
     */
    @Override
    public final void run() {
        KenoRepository.endSession(repository);
    }
}
