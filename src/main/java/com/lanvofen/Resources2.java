/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanvofen;

public final class Resources2 {
}
