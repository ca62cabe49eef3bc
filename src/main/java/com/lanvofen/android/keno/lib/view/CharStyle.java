/*
 * Per-character overrides a CharStyler fills for RoadView; -1 keeps its default.
 */
package com.lanvofen.android.keno.lib.view;

public final class CharStyle {
    public int textColor;
    public int shadowColor;
    public int offsetX;
    public int offsetY;
}
