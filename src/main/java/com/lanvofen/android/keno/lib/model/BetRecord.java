package com.lanvofen.android.keno.lib.model;

import java.util.List;

/**
 * The user's bets, as a list of units; marketId and issueNumber are set for the bets of one issue.
 */
public final class BetRecord {
    public List<Unit> units;
    public int marketId;
    public int issueNumber;

    /**
     * One bet.
     */
    public static final class Unit {
        /**
         * The date and time text.
         */
        public String dateKey;
        /**
         * The bet id.
         */
        public long betId;
        /**
         * The market id.
         */
        public int marketId;
        /**
         * The issue number.
         */
        public int issueNumber;
        /**
         * The element code.
         */
        public int element;
        /**
         * The stake.
         */
        public float stake;
        public float odds;
        public float payout;
        public String note;
        public boolean settled;
        /**
         * 0 waiting, 1 paid, 2 cancelled.
         */
        public int status;
    }
}
