/*
 * Applies the result of initialisation to the repository when run. It sets the user's code, type
 * and label, the server time, and the market list, and only then starts market monitoring.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Logs;

import java.util.ArrayList;

final class InitMarketsRunnable implements Runnable {
    final KenoRepository repository;
    final ArrayList<Market> markets;
    final String code;
    final int type;
    final String label;
    final long time;
    InitMarketsRunnable(
            KenoRepository repository,
            ArrayList<Market> markets,
            String code,
            int type,
            String label,
            long time
    ) {
        this.repository = repository;
        this.markets = markets;
        this.code = code;
        this.type = type;
        this.label = label;
        this.time = time;
    }

    @Override
    public final void run() {
        Logs.logger.debug("初始化完成，获取市场" + markets.size() + "个。");

        repository.user.code = code;
        repository.user.type = type;
        repository.user.label = label;
        repository.setServerTime(time);

        repository.markets = markets;

        // Monitoring starts last, after markets is assigned, so it sees the new list and the
        // updated user fields.
        KenoRepository.startMarketMonitoring(repository);
    }
}
