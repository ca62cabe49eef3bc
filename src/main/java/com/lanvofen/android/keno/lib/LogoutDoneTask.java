package com.lanvofen.android.keno.lib;

final class LogoutDoneTask implements Runnable {
    final KenoRepository repository;
    LogoutDoneTask(KenoRepository repository) { this.repository = repository; }

    /**
     * Runs one endSession pass on the repository each time it is executed.
     */
    @Override
    public final void run() {
        KenoRepository.endSession(repository);
    }
}
