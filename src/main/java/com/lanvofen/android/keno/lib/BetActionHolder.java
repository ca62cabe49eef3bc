/*
 * Wraps a single BetAction in a public mutable field that the constructor sets.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.BetAction;

public final class BetActionHolder {

    public BetAction betAction;

    public BetActionHolder(BetAction betAction) {
        this.betAction = betAction;
    }
}
