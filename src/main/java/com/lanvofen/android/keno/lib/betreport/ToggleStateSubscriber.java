package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class ToggleStateSubscriber extends SimpleSubscriber {
    final KenoPanel host;

    ToggleStateSubscriber(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final void onNext(Object response) {
        if (-1 != host.firstToggleState)
            if (0 == host.firstToggleState)
                host.setFirstToggle(1);
            else if (1 == host.firstToggleState)
                host.setFirstToggle(0);
        if (-1 != host.secondToggleState)
            if (0 == host.secondToggleState)
                host.setSecondToggle(1);
            else if (1 == host.secondToggleState)
                host.setSecondToggle(0);
    }
}
