/*
 * Holds four int identifiers for slide-in and slide-out animations; each field is a blank final
 * that the static block assigns once when the class is initialized.
 */
package com.lanvofen;

public final class AnimRes {

    public static final int slide_in_from_bottom;

    public static final int slide_in_from_top;

    public static final int slide_out_to_bottom;

    public static final int slide_out_to_top;

    static {
        slide_in_from_bottom = 2130968579;
        slide_in_from_top = 2130968580;
        slide_out_to_bottom = 2130968583;
        slide_out_to_top = 2130968584;
    }

}
