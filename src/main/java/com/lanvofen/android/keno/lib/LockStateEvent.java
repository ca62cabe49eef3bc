/*
 * Holds one int in a public field that is set at construction and can be changed freely
 * afterwards.
 */
package com.lanvofen.android.keno.lib;

/**
 * Boxed int
 */
public final class LockStateEvent {
    public int value;

    public LockStateEvent(int value) {
        this.value = value;
    }
}
