/*
 * Mutable holder for one boolean, so its value can be changed through a shared reference.
 */
package com.lanvofen.android.keno.lib.betreport;

final public class BooleanHolder {
    public boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
}
