/*
 * A final class with no fields, constructors or methods declared.
 */
package com.lanvofen.android.keno.lib.util;

public final class EmptyHolder {
}
