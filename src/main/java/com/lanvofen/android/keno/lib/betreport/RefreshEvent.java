package com.lanvofen.android.keno.lib.betreport;

/**
 * Flag starts true for every new event.
 */
public final class RefreshEvent {
    // messages for events that need refresh
    public boolean refreshNeeded = true;
}
