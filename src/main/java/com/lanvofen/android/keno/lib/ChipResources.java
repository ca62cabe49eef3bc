/*
 * Declares integer constants for four chip resources and a limit selector, numbered consecutively
 * from 0x7f060000.
 */
package com.lanvofen.android.keno.lib;

public final class ChipResources {
    public static final int chip_1 = 0x7f060000;
    public static final int chip_2 = 0x7f060001;
    public static final int chip_3 = 0x7f060002;
    public static final int chip_4 = 0x7f060003;
    public static final int limit_selector_level = 0x7f060004;
}
