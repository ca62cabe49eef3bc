package com.lanvofen.android.keno.lib.util;

/**
 * Keeps a stream running for its side effects; values and errors are dropped.
 */
public final class DefaultSubscriber extends SimpleSubscriber<Object> {
}
