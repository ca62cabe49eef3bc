/*
 * Small stand-in for the outside pull-to-refresh library's listener, written for this project from
 * the calls the app makes. The list calls it when a pull is released far enough; the listener calls
 * PullToRefreshListView.i() when its work is done.
 */
package com.handmark.pulltorefresh.library;

public interface p {
    /** Pulled down at the top: reload. */
    void a();

    /** Pulled up at the end: load more. */
    void b();
}
