package com.lanvofen.android.keno.lib;

final class RefreshTaskTwo implements Runnable {
    final KenoRepository repository;
    RefreshTaskTwo(KenoRepository repository) { this.repository = repository; }

    /**
     * Runs one refreshState pass on the repository each time it is executed.
     */
    @Override
    public final void run() {
        KenoRepository.refreshState(repository);
    }
}
