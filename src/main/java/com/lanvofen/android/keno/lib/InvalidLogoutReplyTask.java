package com.lanvofen.android.keno.lib;

final class InvalidLogoutReplyTask implements Runnable {
    final KenoRepository repository;
    InvalidLogoutReplyTask(KenoRepository repository) { this.repository = repository; }

    /**
     * Runs one endSession pass on the repository each time it is executed.
     */
    @Override
    public final void run() {
        KenoRepository.endSession(repository);
    }
}
