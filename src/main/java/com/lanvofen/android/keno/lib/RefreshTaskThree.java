package com.lanvofen.android.keno.lib;

final class RefreshTaskThree implements Runnable {
    final KenoRepository repository;
    RefreshTaskThree(KenoRepository repository) { this.repository = repository; }

    /**
     * Runs one refreshState pass on the repository each time it is executed.
     */
    @Override
    public final void run() {
        KenoRepository.refreshState(repository);
    }
}
