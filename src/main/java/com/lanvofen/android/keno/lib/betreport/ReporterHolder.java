/*
 * Holds a reference to a BetReporterFragment so it can be passed around or replaced as one object.
 */
package com.lanvofen.android.keno.lib.betreport;

public final class ReporterHolder {
    public BetReporterFragment fragment;

    public ReporterHolder(BetReporterFragment fragment) {
        this.fragment = fragment;
    }
}
