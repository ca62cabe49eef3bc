/*
 * Holds one mutable public boolean that starts as true.
 */
package com.lanvofen.android.keno.lib.activity;

public final class FlagHolder {
    public boolean enabled = true;
}
