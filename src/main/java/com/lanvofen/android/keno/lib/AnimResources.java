/*
 * Declares integer constants that name animation resources. Values run consecutively from
 * 0x7f040000 to 0x7f040009 in declaration order. slide_in_right and slide_out_left reuse names
 * from AnimatorResources but hold different values.
 */
package com.lanvofen.android.keno.lib;

public final class AnimResources {
    public static final int anim_spinner = 0x7f040000;
    public static final int gray_anim_spinner = 0x7f040001;
    public static final int slide_in_bottom = 0x7f040002;
    public static final int slide_in_from_bottom = 0x7f040003;
    public static final int slide_in_from_top = 0x7f040004;
    public static final int slide_in_right = 0x7f040005;
    public static final int slide_out_left = 0x7f040006;
    public static final int slide_out_to_bottom = 0x7f040007;
    public static final int slide_out_to_top = 0x7f040008;
    public static final int slide_out_top = 0x7f040009;
}
