/*
 * Static helpers that read strings, string arrays, colours and dimensions through the KenoApp
 * instance's Resources. The class also holds public string constants naming Android resource
 * kinds.
 */
package com.lanvofen.android.keno.lib.util;

import com.lanvofen.android.keno.lib.KenoApp;

@SuppressWarnings("ALL")
public final class Res {
  /**
   * These fields are static but not final, so any code can reassign them.
   */
  public static String intType = "integer";
  public static String boolType = "bool";
  public static String stringType = "string";
  public static String arrayType = "array";
  public static String attrType = "attr";
  public static String colorType = "color";
  public static String styleableType = "declare-styleable";
  public static String dimenType = "dimen";
  public static String drawableType = "drawable";
  public static String styleType = "style";
  public static String integerArrayType = "integer-array";
  public static String stringArrayType = "string-array";
  public static String pluralsType = "plurals";
  public static String fractionType = "fraction";
  public static String layoutType = "layout";

  public static String loadString(int res) {
    return KenoApp.getInstance().getResources().getString(res);
  }

  /**
   * getString and getDimension only delegate to loadString and loadDimension.
   */
  public static String getString(int res) {
    return loadString(res);
  }

  public static String getFormattedString(int res, Object... s) {
    // Resources.getString with arguments formats the resource string with those values, as
    // String.format does.
    return KenoApp.getInstance().getResources().getString(res, s);
  }

  public static String[] getStringArray(int res) {
    return KenoApp.getInstance().getResources().getStringArray(res);
  }

  public static int getColor(int res) {
    return KenoApp.getInstance().getResources().getColor(res);
  }

  public static float loadDimension(int dimen) {
    // Returns pixels scaled by the display metrics: 8dp at density 2 gives 16.0.
    return KenoApp.getInstance().getResources().getDimension(dimen);
  }

  public static float getDimension(int dimen) {
    return loadDimension(dimen);
  }
}
