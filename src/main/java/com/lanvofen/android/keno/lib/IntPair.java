/*
 * Holds two mutable int values in the public fields first and second.
 */
package com.lanvofen.android.keno.lib;

public final class IntPair {

    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

}
