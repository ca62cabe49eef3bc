/*
 * Defines int identifiers for views and for mode names such as both, disabled, flip, rotate and
 * the pull directions. The first thirteen fields are initialized in place and are compile-time
 * constants. The remaining eight, for the pull-to-refresh views, the inner frame, the popover
 * container and the refresh background, are set in the static block.
 */
package com.lanvofen;

public final class IdRes {

    /**
     * Values in this group are inlined into callers at compile time, so code that reads them must
     * be recompiled after a change.
     */
    public static final int both = 2131296259;

    public static final int customProgressFlip = 2131296265;

    public static final int disabled = 2131296256;

    public static final int flip = 2131296264;

    public static final int gridview = 2131296266;

    public static final int manualOnly = 2131296260;

    public static final int pullDownFromTop = 2131296261;

    public static final int pullFromEnd = 2131296258;

    public static final int pullFromStart = 2131296257;

    public static final int pullUpFromBottom = 2131296262;

    public static final int rotate = 2131296263;

    public static final int scrollview = 2131296268;

    public static final int webview = 2131296269;

    public static final int fl_inner;

    public static final int popoverContainer;

    public static final int pull_to_refresh_image;

    public static final int pull_to_refresh_progress;

    public static final int pull_to_refresh_progress_custom;

    public static final int pull_to_refresh_sub_text;

    public static final int pull_to_refresh_text;

    public static final int refresh_bg;

    static {
        // Assignment order here is free: no field depends on another.
        fl_inner = 2131296382;
        popoverContainer = 2131296267;
        pull_to_refresh_image = 2131296383;
        pull_to_refresh_progress = 2131296385;
        pull_to_refresh_progress_custom = 2131296384;
        pull_to_refresh_sub_text = 2131296388;
        pull_to_refresh_text = 2131296387;
        refresh_bg = 2131296386;
    }

}
