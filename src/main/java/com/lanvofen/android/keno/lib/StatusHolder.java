/*
 * Mutable box for one int state, with named constants for unset, idle and update.
 */
package com.lanvofen.android.keno.lib;

public final class StatusHolder {

    public static int STATE_UNSET = -1;
    public static int STATE_IDLE = 0;
    public static int STATE_UPDATE = 2;

    public int value;

    public StatusHolder(int value) {
        this.value = value;
    }
}
