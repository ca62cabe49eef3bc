/*
 * Declares integer constants for animator resources, numbered consecutively from 0x7f050000. Its
 * slide names overlap AnimResources, but the values differ.
 */
package com.lanvofen.android.keno.lib;

public final class AnimatorResources {
    public static final int animator_record_holder = 0x7f050000;
    public static final int animator_record_text = 0x7f050001;
    public static final int slide_in_left = 0x7f050002;
    public static final int slide_in_right = 0x7f050003;
    public static final int slide_out_left = 0x7f050004;
    public static final int slide_out_right = 0x7f050005;
}
