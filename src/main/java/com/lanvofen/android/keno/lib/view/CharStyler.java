/*
 * Callback RoadView calls before drawing each character to set its CharStyle overrides.
 */
package com.lanvofen.android.keno.lib.view;

public interface CharStyler {
    void applyStyle(String c, CharStyle style);
}
