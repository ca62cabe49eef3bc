package com.lanvofen.android.keno.lib.util;

/**
 * Subscribes only to start a stream whose results nobody reads; errors are dropped.
 */
public final class EmptySubscriber extends SimpleSubscriber<Object> {
}
