/*
 * Small stand-in for the outside pull-to-refresh library's mode enum, written for this project
 * from the calls the app makes: which edges of a PullToRefreshListView may be pulled.
 */
package com.handmark.pulltorefresh.library;

public enum l {
    /** Only pulling down at the top (the default): p.a(). */
    PULL_FROM_START,
    /** Pulling down at the top (p.a()) and pulling up at the end (p.b()). */
    BOTH
}
