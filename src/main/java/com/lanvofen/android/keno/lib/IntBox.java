package com.lanvofen.android.keno.lib;

/**
 * Boxed int
 */
public final class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
