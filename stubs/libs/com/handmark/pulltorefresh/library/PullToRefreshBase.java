/*
 * Small stand-in for the outside pull-to-refresh library's base class, written for this project
 * from the calls the app makes. It holds only the two nested types the app names: the mode, which
 * edges of a PullToRefreshListView may be pulled, and the two-way refresh listener.
 */
package com.handmark.pulltorefresh.library;

public final class PullToRefreshBase {

    private PullToRefreshBase() {
    }

    public enum Mode {
        /** Only pulling down at the top (the default): onPullDownToRefresh(). */
        PULL_FROM_START,
        /** Pulling down at the top (onPullDownToRefresh()) and pulling up at the end (onPullUpToRefresh()). */
        BOTH
    }

    /**
     * The list calls it when a pull is released far enough; the listener calls
     * PullToRefreshListView.onRefreshComplete() when its work is done.
     */
    public interface OnRefreshListener2 {
        /** Pulled down at the top: reload. */
        void onPullDownToRefresh();

        /** Pulled up at the end: load more. */
        void onPullUpToRefresh();
    }
}
