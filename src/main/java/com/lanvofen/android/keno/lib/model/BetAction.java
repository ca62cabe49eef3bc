package com.lanvofen.android.keno.lib.model;

/**
 * One bet to place and, once answered, its outcome.
 */
public final class BetAction {
    /**
     * The market id.
     */
    public int type;
    /**
     * The issue number.
     */
    public int marketId;
    /**
     * The element code bet on.
     */
    public int number;
    public int amount;
    /**
     * True when the server accepted the bet.
     */
    public boolean won;
    /**
     * The bet id of an accepted bet.
     */
    public long timestamp;
    /**
     * The server's message for a refused bet.
     */
    public String selection;
}
