/*
 * Looks up a string by passing its resource id to Res.getString.
 */
package com.lanvofen.android.keno.lib.util;

public final class ResUtils {
  public static String getString(int res) {
    return Res.getString(res);
  }
}
