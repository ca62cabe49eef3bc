package com.lanvofen.android.keno.lib;

final class MarketBreakoutTask implements Runnable {
    final KenoRepository repository;
    MarketBreakoutTask(KenoRepository repository) { this.repository = repository; }

    /**
     * Runs one endSession pass on the repository each time it is executed.
     */
    @Override
    public final void run() {
        KenoRepository.endSession(repository);
    }
}
