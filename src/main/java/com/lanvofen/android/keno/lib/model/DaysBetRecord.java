package com.lanvofen.android.keno.lib.model;

import com.lanvofen.android.keno.lib.KenoRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * The user's bet totals per day from startDate to endDate, with the sums over those days.
 */
public final class DaysBetRecord {
    /**
     * How many days one query covers.
     */
    static final int DAYS = 7;

    public List<Unit> units;
    public float totalBet;
    public float totalProfit;
    public float totalWin;
    public Date startDate;
    public Date endDate;

    /**
     * The last DAYS days, today included.
     */
    public static Observable query() {
        Date endDate = new Date();
        return KenoRepository.getInstance().queryBetRecords(daysBefore(endDate, DAYS - 1), endDate);
    }

    static Date daysBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /**
     * One day's totals.
     */
    public static final class Unit {
        public Date date;
        public float amount;
        public float winAmount;
        public float balance;
        /**
         * The platform the bets came from (0 web, 1 and 2 iOS, 3 Android).
         */
        public int count;
    }
}
