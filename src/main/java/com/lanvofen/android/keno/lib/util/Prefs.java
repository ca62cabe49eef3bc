/*
 * Static access to one private SharedPreferences file named "standard", opened through the KenoApp
 * instance when the class is first loaded. That instance must therefore exist before any Prefs
 * call.
 */
package com.lanvofen.android.keno.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvofen.android.keno.lib.KenoApp;

import java.util.Set;

public final class Prefs {
  private static SharedPreferences prefs;

  static {
    prefs = KenoApp.getInstance().getSharedPreferences("standard", Context.MODE_PRIVATE);
  }

  public static int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public static void putLong(String key, long value) {
    // Each write commits with apply: getters see the in-memory value at once while the disk write
    // runs in the background.
    prefs.edit().putLong(key, value).apply();
  }

  public static void putString(String key, String value) {
    prefs.edit().putString(key, value).apply();
  }

  public static void putStringSet(String key, Set<String> value) {
    prefs.edit().putStringSet(key, value).apply();
  }

  public static void putBoolean(String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
  }

  /**
   * Missing keys read as false, 0 or null in these getters; only getInt takes a caller default.
   */
  public static boolean getBoolean(String key) {
    return prefs.getBoolean(key, false);
  }

  public static long getLong(String key) {
    return prefs.getLong(key, 0);
  }

  public static void putInt(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }

  public static String getString(String key) {
    return prefs.getString(key, null);
  }

  public static Set<String> getStringSet(String key) {
    return prefs.getStringSet(key, null);
  }

  public static void remove(String key) {
    prefs.edit().remove(key).apply();
  }
}
