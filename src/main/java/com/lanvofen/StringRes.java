/*
 * Holds int identifiers for the pull-to-refresh label strings. One set of three labels covers
 * pulling from the top: pull, release and refreshing. Another set of three has the same roles for
 * pulling from the bottom. All six are assigned in the static block.
 */
package com.lanvofen;

public final class StringRes {

    public static final int pull_to_refresh_from_bottom_pull_label;

    public static final int pull_to_refresh_from_bottom_refreshing_label;

    public static final int pull_to_refresh_from_bottom_release_label;

    public static final int pull_to_refresh_pull_label;

    public static final int pull_to_refresh_refreshing_label;

    public static final int pull_to_refresh_release_label;

    static {
        // The from-bottom labels come first here, matching their declaration order.
        pull_to_refresh_from_bottom_pull_label = 2131558622;
        pull_to_refresh_from_bottom_refreshing_label = 2131558623;
        pull_to_refresh_from_bottom_release_label = 2131558624;
        pull_to_refresh_pull_label = 2131558625;
        pull_to_refresh_refreshing_label = 2131558626;
        pull_to_refresh_release_label = 2131558627;
    }

}
