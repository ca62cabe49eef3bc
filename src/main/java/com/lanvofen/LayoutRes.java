/*
 * Holds two int identifiers for horizontal and vertical pull-to-refresh header layouts, set in the
 * static block.
 */
package com.lanvofen;

public final class LayoutRes {

    public static final int pull_to_refresh_header_horizontal;

    public static final int pull_to_refresh_header_vertical;

    static {
        pull_to_refresh_header_horizontal = 2130903096;
        pull_to_refresh_header_vertical = 2130903097;
    }

}
