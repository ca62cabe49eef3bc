/*
 * On each signal, ignores the value, reads the pager's current item and selects that page on the
 * panel.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class PageChangeSubscriber extends SimpleSubscriber {

    final KenoPanel owner;

    PageChangeSubscriber(KenoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object o) {
        final int page = owner.drawPager.getCurrentItem();
        owner.selectPage(page);
    }
}
