/*
 * Collects int identifiers for dimension resources used by drag-and-drop, indicator, header and
 * footer, and wheel views. Some fields get their value in their declaration and the rest in the
 * static block. Either way each value is fixed once class initialization finishes, and callers
 * only read them.
 */
package com.lanvofen;

public final class DimenRes {

    public static final int delete_drop_zone_view_height;

    public static final int drag_drop_horizontal_margin;

    public static final int drag_drop_top_margin;

    public static final int drag_drop_vertical_margin;

    /**
     * A static final field with a constant initializer is a compile-time constant, so Java copies
     * its value into the code that reads it; the blank finals above are read from this class at
     * run time instead.
     */
    public static final int header_footer_left_right_padding = 2131361807;

    public static final int header_footer_top_bottom_padding = 2131361808;

    public static final int indicator_corner_radius = 2131361816;

    public static final int indicator_internal_padding;

    public static final int indicator_right_padding;

    public static final int wheel_inner_line_margin = 2131361920;

    public static final int wheel_inner_line_padding = 2131361921;

    public static final int wheel_inner_line_width = 2131361922;

    public static final int wheel_radius = 2131361923;

    public static final int wheel_stroke_width = 2131361924;

    static {
        // Each blank final must be assigned exactly once in this block, or compilation fails.
        delete_drop_zone_view_height = 2131361803;
        drag_drop_horizontal_margin = 2131361804;
        drag_drop_top_margin = 2131361805;
        drag_drop_vertical_margin = 2131361806;
        indicator_internal_padding = 2131361817;
        indicator_right_padding = 2131361818;
    }

}
