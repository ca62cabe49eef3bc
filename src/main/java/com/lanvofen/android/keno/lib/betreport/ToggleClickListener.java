/*
 * Click handler set on a child view inside a bet cell. While the host is almost closed, it only
 * hides the keyboard. A click in the already selected cell hides the bet panel. Any other cell
 * becomes the selection and shows the panel.
 */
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
        if (host.almostClosed) {
            host.hideKeyboard();
        } else if (host.selectedCell == parent.getParent()) {
            host.hideBetPanel(null);
        } else {
            ViewGroup vg = ((ViewGroup) parent.getParent());
            host.selectedIndex = host.betCells.indexOf(vg);
            // The new index is published before the panel is shown, so subscribers already see the
            // new selection.
            host.selectedSubject.onNext(host.selectedIndex);
            host.showBetPanel(vg);
        }
    }
}
