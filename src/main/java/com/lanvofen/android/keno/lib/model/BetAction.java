package com.lanvofen.android.keno.lib.model;

/**
 * One bet to place and, once answered, its outcome.
 */
public final class BetAction {
    /**
     * The market id.
     */
    public int marketId;
    /**
     * The issue number.
     */
    public int issueNumber;
    /**
     * The element code bet on.
     */
    public int element;
    public int amount;
    /**
     * True when the server accepted the bet.
     */
    public boolean accepted;
    /**
     * The bet id of an accepted bet.
     */
    public long betId;
    /**
     * The server's message for a refused bet.
     */
    public String message;
}
