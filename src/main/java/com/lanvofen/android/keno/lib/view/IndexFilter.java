package com.lanvofen.android.keno.lib.view;

/**
 * Says whether an index passes, given a flag chosen by the caller.
 */
public interface IndexFilter {
    boolean accept(int i, boolean z);
}
