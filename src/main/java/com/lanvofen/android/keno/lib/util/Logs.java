/*
 * Holds one shared static log4j Logger, which is null until some code assigns it.
 */
package com.lanvofen.android.keno.lib.util;

import org.apache.log4j.Logger;

public final class Logs {
  public static Logger logger;
}
