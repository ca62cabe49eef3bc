/*
 * Carries one Rx notification kind together with its value, error or follow-up Runnable, and
 * reuses instances through a static free list. Each factory calls obtain, then fills only the
 * fields its kind needs. The remaining fields are null, either because recycle cleared them or
 * because the instance is new. Once recycle has been called, the instance may be handed out again
 * by the next factory call, so the caller must stop using it.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Res;

import rx.Notification.Kind;

public final class PooledNotification {

    private static final Object poolLock;
    /**
     * This is the head of a singly linked stack threaded through nextRecycled, and poolSize counts
     * its entries. Both change only while poolLock is held.
     */
    private static PooledNotification recycledHead;
    private static int poolSize;

    Kind kind;
    Throwable error;
    Object value;
    Runnable action;
    private PooledNotification nextRecycled;

    static {
        poolLock = new Object();
        poolSize = 0;
    }

    public static PooledNotification nextValue(Object value) {
        return nextAction(null, value);
    }

    public static PooledNotification errorCode(int errorCode) {
        return errorCodeAction(null, errorCode);
    }

    public static PooledNotification completedAction(Runnable action) {

        PooledNotification notification = obtain();
        notification.kind = Kind.OnCompleted;
        notification.action = action;
        return notification;
    }

    public static PooledNotification errorCodeAction(Runnable action, int errorCode) {

        PooledNotification notification = obtain();
        notification.kind = Kind.OnError;
        notification.action = action;
        // The int is passed to Res.getString, so the message of the wrapped RuntimeException is
        // the localized string for that resource id.
        notification.error = new RuntimeException(Res.getString(errorCode));
        return notification;
    }

    public static PooledNotification errorThrowable(Throwable error) {

        PooledNotification notification = obtain();
        notification.kind = Kind.OnError;
        notification.action = null;
        notification.error = error;
        return notification;
    }

    public static PooledNotification nextAction(Runnable action, Object value) {

        PooledNotification notification = obtain();
        notification.kind = Kind.OnNext;
        notification.action = action;
        notification.value = value;
        return notification;
    }

    // Clears this instance and puts it back into the pool, which holds at most 50
    public final void recycle() {

        kind = Kind.OnCompleted;
        value = null;
        error = null;
        action = null;

        synchronized (poolLock) {
            // When the pool already holds 50 instances, this instance is not added and is left to
            // garbage collection, with its fields already cleared.
            if (poolSize < 50) {
                nextRecycled = recycledHead;
                recycledHead = this;
                poolSize++;
            }
        }
    }

    // Takes a recycled instance from the pool, or creates a new one if the pool is empty
    private static PooledNotification obtain() {

        PooledNotification pooledNotification;

        synchronized (poolLock) {
            if (recycledHead != null) {
                pooledNotification = recycledHead;
                recycledHead = pooledNotification.nextRecycled;
                // Unlinking the taken node stops it from keeping the rest of the free list
                // reachable.
                pooledNotification.nextRecycled = null;
                poolSize--;
                return pooledNotification;
            }
        }

        return new PooledNotification();
    }
}
