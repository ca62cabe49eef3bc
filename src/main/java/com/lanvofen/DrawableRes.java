/*
 * Gathers int identifiers for drawables: popover backgrounds and the four popover arrow
 * directions, indicator arrows and backgrounds, wheel background, shadows and value images, and
 * the flip and rotate images. All fifteen fields are blank finals, so none is a compile-time
 * constant. Their values exist only after the static block runs during class initialization.
 */
package com.lanvofen;

public final class DrawableRes {

    public static final int background_popover;

    public static final int content_discard;

    public static final int default_ptr_flip;

    public static final int default_ptr_rotate;

    public static final int icon_popover_arrow_down;

    public static final int icon_popover_arrow_left;

    public static final int icon_popover_arrow_right;

    public static final int icon_popover_arrow_up;

    public static final int indicator_arrow;

    public static final int indicator_bg_bottom;

    public static final int indicator_bg_top;

    public static final int wheel_bg;

    public static final int wheel_bottom_shadow;

    public static final int wheel_top_shadow;

    public static final int wheel_val;

    static {
        // Assigned in declaration order; changing a value here changes what every reader of that
        // field gets, since nothing caches them elsewhere in this class.
        background_popover = 2130837521;
        content_discard = 2130837590;
        default_ptr_flip = 2130837591;
        default_ptr_rotate = 2130837592;
        icon_popover_arrow_down = 2130837628;
        icon_popover_arrow_left = 2130837629;
        icon_popover_arrow_right = 2130837630;
        icon_popover_arrow_up = 2130837631;
        indicator_arrow = 2130837632;
        indicator_bg_bottom = 2130837633;
        indicator_bg_top = 2130837634;
        wheel_bg = 2130837665;
        wheel_bottom_shadow = 2130837666;
        wheel_top_shadow = 2130837667;
        wheel_val = 2130837668;
    }

}
