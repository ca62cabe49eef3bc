/*
 * Event posted on the EventBus that names the page to show.
 */
package com.lanvofen.android.keno.lib.betreport;

public final class PageEvent {

    public PageEvent(int page) {
        this.page = page;
    }

    public int page;
}
