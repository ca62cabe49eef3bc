package com.lanvofen.android.keno.lib.view;

/**
 * Asked after each ball of a record animation with the running sum and whether more balls follow;
 * true stops the animation.
 */
public interface AnimatorInterruptListener {
    boolean accept(int sum, boolean hasNext);
}
