package com.lanvofen.android.keno.lib.model;

import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.rxops.ModelOperator;
import com.lanvofen.android.keno.lib.util.Res;

import java.util.List;

import rx.Subscription;

/**
 * One keno market (ids 1 to 7). The setters fire the property of the same name; setStatus fires
 * "state" and "available", updateTimeInterval fires "currentTimeInterval".
 */
public final class Market extends BaseModel {
    /**
     * Set while the market is open.
     */
    public static final int openFlag = 1;
    /**
     * Set while the open market takes bets (server status 11).
     */
    public static final int closedFlag = 2;
    public static final int FLAG_BETTING = closedFlag;
    /**
     * Maps a market's win record to its sum (0 for none) and follows that record's "sum".
     */
    public static final ModelOperator winRecordOperator = new ModelOperator("sum", new WinRecordSumFunc());

    public int marketId;
    public int issueNumber;
    /**
     * Follows openFlag in statusFlags.
     */
    public boolean available;
    public int statusFlags;
    /**
     * Betting on the current issue is about to close.
     */
    public boolean almostClosed;
    /**
     * Seconds from one draw to the next.
     */
    public long periodSeconds;
    public int timeOffsetHours;
    /**
     * Betting closes when fewer seconds than this remain.
     */
    public long closeSeconds;
    /**
     * The odds per element code, as strings.
     */
    public List odds;
    /**
     * The least and the most a bet may stake, and the stake already placed, per element code, as
     * strings.
     */
    public List minAmounts;
    public List maxAmounts;
    public List stakes;
    public int drawCount;
    public String code;
    public List<WinRecord> todayWinRecords;
    public WinRecord lastFirstWinRecord;
    public WinRecord lastSecondWinRecord;
    public BetRecord lastFirstBetRecord;
    public BetRecord lastSecondBetRecord;
    /**
     * The timer that advances the issue when the countdown ends.
     */
    public transient Subscription refreshSubscription;
    /**
     * The server time, in seconds, of the current issue's draw.
     */
    long drawTime;
    /**
     * The server clock minus the local clock, in milliseconds.
     */
    long clockOffsetMillis;
    /**
     * The server time, in seconds, until which the remaining time reads 0: the draw's moment after
     * a countdown's end, longer than a tick of the panels' one-second clock, so that they see it.
     */
    long drawnUntil;
    static final long DRAW_SECONDS = 3;

    public void setStatus(int status) {
        int oldStatus = statusFlags;
        boolean oldAvailable = available;
        statusFlags = status;
        available = (status & openFlag) != 0;
        firePropertyChange("state", oldStatus, status);
        firePropertyChange("available", oldAvailable, available);
    }

    /**
     * Closes the market, as when its status query fails; a later successful status query reopens
     * it through updateTimeInterval.
     */
    public void close() {
        setStatus(statusFlags & ~openFlag);
    }

    public void setIssueNumber(int issueNumber) {
        int old = this.issueNumber;
        this.issueNumber = issueNumber;
        firePropertyChange("issueNumber", old, issueNumber);
    }

    public void setAlmostClosed(boolean almostClosed) {
        boolean old = this.almostClosed;
        this.almostClosed = almostClosed;
        firePropertyChange("almostClosed", old, almostClosed);
    }

    public void setTodayWinRecords(List<WinRecord> todayWinRecords) {
        List<WinRecord> old = this.todayWinRecords;
        this.todayWinRecords = todayWinRecords;
        firePropertyChange("todayWinRecords", old, todayWinRecords);
    }

    public void setLastFirstWinRecord(WinRecord record) {
        WinRecord old = lastFirstWinRecord;
        lastFirstWinRecord = record;
        firePropertyChange("lastFirstWinRecord", old, record);
    }

    public void setLastSecondWinRecord(WinRecord record) {
        WinRecord old = lastSecondWinRecord;
        lastSecondWinRecord = record;
        firePropertyChange("lastSecondWinRecord", old, record);
    }

    public void setLastFirstBetRecord(BetRecord record) {
        BetRecord old = lastFirstBetRecord;
        lastFirstBetRecord = record;
        firePropertyChange("lastFirstBetRecord", old, record);
    }

    public void setLastSecondBetRecord(BetRecord record) {
        BetRecord old = lastSecondBetRecord;
        lastSecondBetRecord = record;
        firePropertyChange("lastSecondBetRecord", old, record);
    }

    /**
     * Starts a countdown of interval seconds from serverNow (server seconds) and opens the market.
     * "currentTimeInterval" fires with interval every time, so a new issue timer is set up.
     */
    public void updateTimeInterval(long interval, long serverNow) {
        // The countdown's end is read by the clock that ended it, before serverNow resets it.
        long drawn = drawTime > 0 && drawTime * 1000 <= System.currentTimeMillis() + clockOffsetMillis
                ? drawTime + DRAW_SECONDS : 0;
        clockOffsetMillis = serverNow * 1000 - System.currentTimeMillis();
        drawTime = serverNow + interval;
        if (!available) {
            setStatus(statusFlags | openFlag);
        }
        firePropertyChange("currentTimeInterval", null, interval);
        // Held only now, so that the new issue's timer, set above, counts the full time.
        drawnUntil = drawn;
    }

    /**
     * Seconds left until the current issue's draw by the clock now, 0 once it is due and for the
     * draw's moment after it.
     */
    public long getRemainingSeconds() {
        long serverNow = (System.currentTimeMillis() + clockOffsetMillis) / 1000;
        return serverNow < drawnUntil ? 0 : Math.max(drawTime - serverNow, 0);
    }

    public void cancelRefresh() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
    }

    public String getName() {
        int name = 0;
        switch (marketId) {
            case 1:
                name = ResourceStrings.market_australia;
                break;
            case 2:
                name = ResourceStrings.market_beijing;
                break;
            case 3:
                name = ResourceStrings.market_canada;
                break;
            case 4:
                name = ResourceStrings.market_korea;
                break;
            case 5:
                name = ResourceStrings.market_malta;
                break;
            case 6:
                name = ResourceStrings.market_slovakia;
                break;
            case 7:
                name = ResourceStrings.market_western_canada;
                break;
        }
        return name == 0 ? null : Res.getString(name);
    }

    public static String getShortName(int marketId) {
        int name = 0;
        switch (marketId) {
            case 1:
                name = ResourceStrings.market_short_australia;
                break;
            case 2:
                name = ResourceStrings.market_short_beijing;
                break;
            case 3:
                name = ResourceStrings.market_short_canada;
                break;
            case 4:
                name = ResourceStrings.market_short_korea;
                break;
            case 5:
                name = ResourceStrings.market_short_malta;
                break;
            case 6:
                name = ResourceStrings.market_short_slovakia;
                break;
            case 7:
                name = ResourceStrings.market_short_western_canada;
                break;
        }
        return name == 0 ? null : Res.getString(name);
    }

    /**
     * The home tile icon: the four icons repeat over the seven markets.
     */
    public static int getIconResId(int marketId) {
        switch (marketId) {
            case 1:
            case 5:
                return DrawableRes.ic_01;
            case 2:
            case 6:
                return DrawableRes.ic_02;
            case 3:
            case 7:
                return DrawableRes.ic_03;
            case 4:
                return DrawableRes.ic_04;
            default:
                return 0;
        }
    }

    public static int getBackgroundResource(int marketId) {
        switch (marketId) {
            case 1:
                return DrawableRes.bg_city_1;
            case 2:
                return DrawableRes.bg_city_2;
            case 3:
                return DrawableRes.bg_city_3;
            case 4:
                return DrawableRes.bg_city_4;
            case 5:
                return DrawableRes.bg_city_5;
            case 6:
                return DrawableRes.bg_city_6;
            case 7:
                return DrawableRes.bg_city_7;
            default:
                return 0;
        }
    }
}
