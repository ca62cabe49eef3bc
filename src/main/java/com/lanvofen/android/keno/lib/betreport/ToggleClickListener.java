package com.lanvofen.android.keno.lib.betreport;

import android.view.View;
import android.view.ViewGroup;

final class ToggleClickListener implements View.OnClickListener {
    final KenoPanel host;

    ToggleClickListener(KenoPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View parent) {
        if (host.animating) {
            host.cancelAnimation();
        } else if (host.openedParent == parent.getParent()) {
            host.collapse(null);
        } else {
            ViewGroup vg = ((ViewGroup) parent.getParent());
            host.selectedIndex = host.itemGroups.indexOf(vg);
            host.selectionSubject.onNext(host.selectedIndex);
            host.showItemPanel(vg);
        }
    }
}
