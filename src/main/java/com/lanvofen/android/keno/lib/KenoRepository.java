/*
 * Central data source for the keno client. It builds request observables from a request code and
 * the current session token, turns each server reply into a PooledNotification by switching on the
 * response code, and keeps the session's user, markets, server time and subscriptions. Parsed
 * replies may carry a Runnable such as LoginSuccessAction or InitMarketsRunnable, and deliver
 * passes the notification to PendingActionSubscriber on the Android main thread. Once markets are
 * loaded, startMarketMonitoring wires each market's observable properties to subscribers that
 * refresh status, records and timers, and endSession tears that down. EventBus lock-state and
 * status events start a reset timer or a logout.
 */
package com.lanvofen.android.keno.lib;

import android.app.Activity;
import android.content.Intent;

import com.lanvofen.android.keno.lib.util.ResUtils;
import com.lanvofen.android.keno.lib.model.BetRecord;
import com.lanvofen.android.keno.lib.model.DaysBetRecord;
import com.lanvofen.android.keno.lib.model.LastFirstWinRecordSupplier;
import com.lanvofen.android.keno.lib.model.LastSecondWinRecordSupplier;
import com.lanvofen.android.keno.lib.model.LimitList;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.model.User;
import com.lanvofen.android.keno.lib.model.WinRecord;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Notification;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 基诺彩票数据仓库，负责发起请求并解析服务器返回的数据
 */
public final class KenoRepository {
    /**
     * The single shared instance is built when the class loads. Every constructed instance
     * registers with the default EventBus, so its onEvent methods receive LockStateEvent and StatusHolder
     * events.
     */
    private static KenoRepository instance = new KenoRepository();
    public User user;
    public int status;
    public List markets;
    /**
     * This field is volatile so that request() on any thread reads the latest token written by
     * LoginSuccessAction or endSession.
     */
    volatile String sessionToken;
    /**
     * serverTime is the value last passed to setServerTime, and receivedAtMillis is the local
     * clock reading taken in the same call. The two are always written together.
     */
    long serverTime;
    long receivedAtMillis;
    /**
     * Holds every monitoring subscription. startMarketMonitoring creates a new one when this is
     * null or unsubscribed, and endSession clears it and sets it to null.
     */
    CompositeSubscription subscriptions;
    /**
     * This is the pending 120-second reset timer started by onEvent(LockStateEvent), or null.
     * cancelTimer always leaves it null.
     */
    Subscription timerSubscription;

    public KenoRepository() {
        EventBus.getDefault().register(this);
    }

    /**
     * 应答码与请求码之差不是40或50时，将通知改为请求失败的错误
     */
    static PooledNotification verifyResponseCode(int requestCode, int responseCode,
            PooledNotification notification) {
        // For example, request code 41 with response 91 gives an offset of 50 and passes through
        // unchanged. A response of 92 gives 51, which turns the notification into a
        // request-failure error. A notification that already holds an error keeps its own error.
        int offset = responseCode - requestCode;
        if (40 != offset && 50 != offset && notification.kind != Notification.Kind.OnError) {
            notification.kind = Notification.Kind.OnError;
            notification.error = new RuntimeException(
                    ResUtils.getString(ResourceStrings.error_request_failure));
        }
        return notification;
    }

    /**
     * Only the last element of the reply is read. Each of its rows is a name followed by level
     * values, so a row [name, a, b] gives levels [a, b], a view backed by the row array.
     * selectedLevel is set to the row's index, not to a value from the reply. An empty reply gives
     * an invalid-response error.
     */
    private static PooledNotification parseLimitList(Object[] paramData) {
        PooledNotification result;
        int length = paramData.length;
        if (length == 0) {
            result = PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
        } else {
            Object[] objects = DataParser.getArray(paramData, length - 1);
            int number = objects.length;
            List limitLists = new ArrayList(number);
            for (int i = 0; i < number; i++) {
                Object[] object = (Object[]) objects[i];
                LimitList limitList = new LimitList();
                limitList.name = (String) object[0];
                limitList.selectedLevel = i;
                limitList.levels = Arrays.asList(object).subList(1, object.length);
                limitLists.add(limitList);
            }
            result = PooledNotification.nextValue(limitLists);
        }
        return result;
    }

    static void deliver(KenoRepository repository, PooledNotification notification,
            Subscriber subscriber) {
        // Observable.empty on the main-thread scheduler only emits completion, so
        // PendingActionSubscriber is invoked on the Android main thread with the notification and
        // the target subscriber. Adding the resulting subscription to the target means
        // unsubscribing the target also cancels a delivery still waiting on the main thread.
        Subscription subscription = Observable.empty(AndroidSchedulers.mainThread())
                .subscribe(new PendingActionSubscriber(repository, subscriber, notification));
        if (subscription != null) {
            subscriber.add(subscription);
        }
    }

    /**
     * 用最新的两条开奖记录替换列表末尾期号相同的记录
     */
    static void replaceWinRecords(List list, WinRecord[] records) {
        if (list != null) {
            int i = list.size() - 1;
            int synced = 0;
            // The loop walks backwards down to index 0. It stops after two replacements.
            // records must hold at least two entries, and a null list is ignored.
            for (; i >= 0 && synced < 2; i--) {
                WinRecord record = (WinRecord) list.get(i);
                // If both latest records share one issue number, only records[0] is ever swapped
                // in, because the inner loop breaks on the first match.
                for (int j = 0; j < 2; j++) {
                    WinRecord latest = records[j];
                    if (record.issueNumber == latest.issueNumber) {
                        list.set(i, latest);
                        synced++;
                        break;
                    }
                }
            }
        }
    }

    static boolean isDifferentRecord(WinRecord record, WinRecord latest) {
        // A record counts as different when it is null, its sum is 0 or its issue differs. latest
        // is only read when record is non-null with a nonzero sum, so only that path needs a
        // non-null latest.
        return record == null || record.sum == 0 || record.issueNumber != latest.issueNumber;
    }

    /**
     * 按应答码解析服务器返回的数据
     */
    static PooledNotification parseResponse(KenoRepository repository, int responseCode, Object[] data) {
        switch (responseCode) {
            // A login reply is the array [result, userId, token]. Result 1 with exactly three
            // entries succeeds, and the session string is the token with the user id appended, so
            // token "ab" and id 7 give "ab7". The user is emitted as the value, and
            // LoginSuccessAction stores both when it runs. Result 2 is a login failure, and
            // anything else is invalid.
            case 50: {
                Object[] loginData = DataParser.getArray(data, 0);
                int result = DataParser.getInt(loginData, 0);
                if (1 == result && 3 == loginData.length) {
                    int userId = DataParser.getInt(loginData, 1);
                    String session = DataParser.getString(loginData, 2) + userId;
                    User user = new User();
                    user.id = userId;
                    return PooledNotification.nextAction(
                            new LoginSuccessAction(repository, session, user), user);
                }
                if (2 == result) {
                    return PooledNotification.errorCode(ResourceStrings.error_login_failure);
                }
                return PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
            }
            case 51:
                return repository.parseMarketRequest(data);
            case 53: {
                // A null balance string breaks out to the invalid-response error at the end. A
                // non-numeric string makes Float.parseFloat throw NumberFormatException out of
                // this method.
                String value = DataParser.getString(data, 0);
                if (value == null) {
                    break;
                }
                float balance = Float.parseFloat(value);
                return PooledNotification.completedAction(new BalanceUpdateRunnable(repository, balance));
            }
            case 54: {
                // The time is read by the path 0, 0, and a value of zero or below is reported as
                // an invalid response.
                long time = DataParser.getLongByPath(data, 0, 0);
                return time > 0L ? PooledNotification.completedAction(new ServerTimeRunnable(repository, time))
                        : PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
            }
            case 56:
                return parseWinRecordsReversed(data);
            case 57: {
                Object[] array = DataParser.getArray(data, 0);
                // Only a five-element array is accepted, and its first entry is dropped, so the
                // emitted value is a four-element array.
                if (5 == array.length) {
                    return PooledNotification.nextValue(Arrays.copyOfRange(array, 1, array.length));
                }
                break;
            }
            case 59: {
                Object[] betData = DataParser.getArray(data, 0);
                if (betData != null) {
                    // A reply whose first value is 0 and that has five entries succeeds and emits
                    // [true, betId], with ApplyValueRunnable carrying the new balance. A two-entry
                    // reply emits [false, message] as a normal value rather than an error. A null
                    // array or any other shape is invalid.
                    if (0.0F == DataParser.getFloat(betData, 0) && 5 == betData.length) {
                        long betId = DataParser.getLong(betData, 1);
                        float balance = DataParser.getFloat(betData, 2);
                        return PooledNotification.nextAction(new ApplyValueRunnable(repository, balance),
                                new Object[]{Boolean.valueOf(true), Long.valueOf(betId)});
                    }
                    if (2 == betData.length) {
                        String message = DataParser.getString(betData, 1);
                        return PooledNotification.nextValue(new Object[]{Boolean.valueOf(false), message});
                    }
                }
                return PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
            }
            case 60:
                return parseWinRecords(data);
            case 61:
                return parseDaysBetRecord(data);
            // Codes 62 and 64 share the same bet record parser.
            case 62:
                return parseBetRecord(data);
            case 63:
                return parseBetRecordWithKey(data);
            case 64:
                return parseBetRecord(data);
            case 91:
                // Exactly one element is expected. A value of 5 means the logout succeeded. Any
                // other value is reported as a session breakout. A wrong length runs
                // InvalidLogoutReplyTask alongside the error.
                return 1 != data.length
                        ? PooledNotification.errorCodeAction(new InvalidLogoutReplyTask(repository),
                                ResourceStrings.error_respond_invalid)
                        : 5 == DataParser.getInt(data, 0)
                                ? PooledNotification.completedAction(new LogoutDoneTask(repository))
                                : PooledNotification.errorCodeAction(new LogoutBreakoutTask(repository),
                                        ResourceStrings.error_session_breakout);
            case 94:
                return parseLimitList(data);
            case 95: {
                // A single value of 1 completes with no action. Any other single value reports a
                // limit-selection failure, and any other length is an invalid response.
                if (1 == data.length) {
                    if (1 == DataParser.getInt(data, 0)) {
                        return PooledNotification.completedAction((Runnable) null);
                    }
                    return PooledNotification.errorCode(ResourceStrings.limit_selector_select_failure);
                }
                return PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
            }
            // Unknown codes, and the cases that break out above, all end at the invalid-response
            // error below.
            default:
                break;
        }
        return PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
    }

    final PooledNotification parseMarketRequest(Object[] data) {
        PooledNotification notification = null;
        // A single element means the session broke out, and MarketBreakoutTask runs with the error.
        // Otherwise there must be six elements and the first must be 1.
        if (1 == data.length) {
            notification = PooledNotification.errorCodeAction(new MarketBreakoutTask(this),
                    ResourceStrings.error_session_breakout);
        } else if (6 != data.length) {
            notification = PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
        } else if (1 != DataParser.getInt(data, 0)) {
            notification = PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
        } else {
            int status;
            // data[1] supplies the pattern at index 0, the current page at 1 and the description
            // at 3. Its index 2 is not read, and neither are data[3] or data[5].
            Object[] dataChild1 = DataParser.getArray(data, 1);
            String pattern = DataParser.getString(dataChild1, 0);
            int currentPage = DataParser.getInt(dataChild1, 1);
            String description = DataParser.getString(dataChild1, 3);
            // This server time is used for every market's time interval and is also handed to
            // InitMarketsRunnable.
            long serverTime = DataParser.getLongByPath(data, 2, 0);
            Object[] array = DataParser.getArray(data, 4);
            List markets = null;
            if (array != null && array.length != 0) {
                markets = new ArrayList(array.length);
                Market market;
                for (int i = 0; i < array.length; i++) {
                    market = null;
                    Object[] marketRow = DataParser.getArray(array, i);
                    if (marketRow != null && marketRow.length != 0) {
                        market = new Market();
                        market.marketId = DataParser.getInt(marketRow, 0);
                        int statusCode = DataParser.getIntByPath(marketRow, 1, 0);
                        // A status code below 20 marks the market open, and 11 also sets the
                        // closed flag. So 11 gives openFlag | closedFlag, 5 gives openFlag alone,
                        // and 20 or above leaves status 0.
                        status = 0;
                        if (statusCode < 20) {
                            status = 0 | Market.openFlag;
                            if (11 == statusCode) {
                                status |= Market.closedFlag;
                            }
                        }
                        market.setStatus(status);
                        market.periodSeconds = DataParser.getLong(marketRow, 2);
                        market.timeOffsetHours = DataParser.getInt(marketRow, 3);
                        market.closeSeconds = DataParser.getLong(marketRow, 4);
                        market.odds = DataParser.getList(marketRow, 5);
                        market.minAmounts = DataParser.getList(marketRow, 6);
                        market.maxAmounts = DataParser.getList(marketRow, 7);
                        market.stakes = DataParser.getList(marketRow, 8);
                        market.setIssueNumber(DataParser.getInt(marketRow, 9));
                        market.drawCount = DataParser.getInt(marketRow, 11);
                        market.setAlmostClosed(DataParser.getBoolean(marketRow, 12));
                        market.code = DataParser.getString(marketRow, 13);
                        // available is checked after every setter above has run, and only then is
                        // the interval computed from the long at index 10 and the reply's server
                        // time.
                        if (market.available) {
                            market.updateTimeInterval(DataParser.getLong(marketRow, 10), serverTime);
                        }
                    }
                    // Empty rows and market ids above 7 are skipped. markets is non-null here
                    // because the loop only runs when array has entries.
                    if (!(market == null || market.marketId > 7)) {
                        markets.add(market);
                    }
                }
            }
            // When the market array is missing or empty, markets stays null and
            // InitMarketsRunnable receives null.
            notification = PooledNotification.completedAction(new InitMarketsRunnable(this, (ArrayList) markets,
                    pattern, currentPage, description, serverTime));
        }
        return notification;
    }

    /**
     * 清空市场最后两期的开奖和投注数据
     */
    static void clearLastTwoRecords(Market market) {
        market.setLastFirstBetRecord(null);
        market.setLastFirstWinRecord(null);
        market.setLastSecondBetRecord(null);
        market.setLastSecondWinRecord(null);
    }

    /**
     * 取消所有订阅，清空会话和用户信息，并回到首页界面
     */
    static void endSession(KenoRepository repository) {
        // Clearing unsubscribes every member, including the per-market MarketRefreshAction and the
        // nested record subscriptions. The field is then set to null so startMarketMonitoring
        // builds a fresh composite.
        if (repository.subscriptions != null && !repository.subscriptions.isUnsubscribed()) {
            repository.subscriptions.clear();
            repository.subscriptions = null;
        }
        repository.markets = null;
        repository.sessionToken = null;
        repository.user = null;
        Activity activity = KenoApp.getInstance().currentActivity;
        Class homeClass = KenoApp.getInstance().getLoginActivityClass();
        // Navigation happens only when an activity is showing and it is not already an instance of
        // the login class. CLEAR_TOP with SINGLE_TOP brings an existing login activity on the back
        // stack to the front instead of stacking a new one.
        if (activity != null && !homeClass.isInstance(activity)) {
            Intent intent = new Intent(KenoApp.getInstance(), homeClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    static PooledNotification parseWinRecordsReversed(Object[] data) {
        List records;
        PooledNotification result;
        // The reply is expected as [x, rows], and element 0 is ignored. Rows are read from last to
        // first, so the list comes out in reverse of the server's order. Rows that are not
        // 11-element arrays are dropped, and a missing or empty row array yields a null value
        // rather than an empty list.
        if (2 != data.length) {
            result = PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
        } else {
            Object[] array = DataParser.getArray(data, 1);
            records = null;
            if (array != null && array.length > 0) {
                records = new ArrayList(array.length);
                for (int i = array.length - 1; i >= 0; i--) {
                    WinRecord record = parseWinRecord(DataParser.getArray(array, i));
                    if (record != null) {
                        records.add(record);
                    }
                }
            }
            result = PooledNotification.nextValue(records);
        }
        return result;
    }

    /**
     * 定时刷新，并为每个市场订阅各属性的变化
     */
    static void startMarketMonitoring(KenoRepository repository) {
        if (repository.subscriptions == null || repository.subscriptions.isUnsubscribed()) {
            repository.subscriptions = new CompositeSubscription();
        }
        // The interval's first tick reaches SyncTimeSubscriber after 30 seconds, not immediately.
        Subscription subscription = Observable.interval(30L, TimeUnit.SECONDS)
                .subscribe(new SyncTimeSubscriber(repository));
        repository.subscriptions.add(subscription);
        // markets is iterated directly, so it must be set before this is called.
        for (Market market : (List<Market>) repository.markets) {
            // Only values that InvertBooleanFunc lets through continue. throttleWithTimeout emits
            // only after 30 quiet seconds, so rapid changes produce a single
            // MarketStatusSubscriber call on the main thread.
            repository.subscriptions.add(market.observeProperty("available", new MarketAvailableSupplier(repository, market))
                    .filter(new InvertBooleanFunc(repository))
                    .throttleWithTimeout(30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MarketStatusSubscriber(repository, market)));
            // Any value of 0 or below, including the 0 that ZeroSupplier returns, is dropped.
            // distinctUntilChanged then stops a repeated issue number from padding the records
            // twice.
            repository.subscriptions.add(market.observeProperty("issueNumber", new ZeroSupplier(repository))
                    .filter(new PositiveIntFilter(repository)).distinctUntilChanged()
                    .subscribe(new IssueNumberSubscriber(repository, market)));
            // Negative remaining times are dropped before TimeIntervalSubscriber reschedules the
            // market's issue timer.
            repository.subscriptions.add(market.observeProperty("currentTimeInterval",
                    new TimeIntervalSupplier(repository, market)).filter(new NonNegativeLongFilter(repository))
                    .subscribe(new TimeIntervalSubscriber(repository, market)));
            repository.subscriptions.add(market.observeProperty("todayWinRecords",
                    new MarketFieldSupplier(repository, market)).filter(new NullFilter(repository))
                    .subscribe(new MarketUpdater(repository, market)));
            CompositeSubscription allSubscriptions = repository.subscriptions;
            CompositeSubscription recordSubscriptions = new CompositeSubscription();
            // The subject is seeded with a new Object, so MarketRefreshSubscriber gets one call
            // about 5 seconds after setup. Each further value pushed into the subject restarts
            // that 5-second wait.
            BehaviorSubject subject = BehaviorSubject.create(new Object());
            recordSubscriptions.add(subject.throttleWithTimeout(5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MarketRefreshSubscriber(repository, market, subject)));
            EmptyLatestRecordAction changeAction = new EmptyLatestRecordAction(repository, market, subject);
            EmptyRecordFilter combiner = new EmptyRecordFilter(repository);
            BooleanIdentityFunc pairFilter = new BooleanIdentityFunc(repository);
            // Each slot pairs its win record, passed through Market.winRecordOperator and
            // changeAction, with its bet record debounced for 5 seconds on the main thread.
            // combineLatest emits only after both sides have emitted. EmptyRecordFilter combines
            // each pair, and BooleanIdentityFunc filters the combined result.
            recordSubscriptions.add(Observable.combineLatest(market.observeProperty("lastFirstWinRecord",
                    new LastFirstWinRecordSupplier(market)).lift(Market.winRecordOperator).doOnNext(changeAction),
                    market.observeProperty("lastFirstBetRecord", new FirstBetRecordSupplier(repository, market))
                    .throttleWithTimeout(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()), combiner)
                    .filter(pairFilter).subscribe(new LatestBetRefreshSubscriber(repository, market)));
            recordSubscriptions.add(Observable.combineLatest(market.observeProperty("lastSecondWinRecord",
                    new LastSecondWinRecordSupplier(market)).lift(Market.winRecordOperator).doOnNext(changeAction),
                    market.observeProperty("lastSecondBetRecord", new SecondBetRecordSupplier(repository, market))
                    .throttleWithTimeout(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()), combiner)
                    .filter(pairFilter).subscribe(new SecondBetRefreshSubscriber(repository, market)));
            // recordSubscriptions sits inside the main composite, so clearing the main one in
            // endSession also ends the subject throttle and both slot pairs.
            allSubscriptions.add(recordSubscriptions);
            // MarketRefreshAction runs when the composite is unsubscribed or cleared.
            repository.subscriptions.add(Subscriptions.create(new MarketRefreshAction(repository, market)));
        }
    }

    public final Observable queryCurrentIssue() {
        // Request code 13 with no parameters.
        return request(13, new Object[0]);
    }

    private static WinRecord parseWinRecord(Object[] dataChild) {
        WinRecord record;
        // A row must have exactly 11 entries: issue at 1, description at 2, balls at 3, six
        // element codes at 4 to 9 and sum at 10, while index 0 is not read. Any other row gives
        // null, which the callers skip. copyOfRange into String[] throws ArrayStoreException if
        // one of those six entries is not a String.
        if (dataChild != null && 11 == dataChild.length) {
            record = new WinRecord();
            record.issueNumber = DataParser.getInt(dataChild, 1);
            record.drawDescription = DataParser.getString(dataChild, 2);
            record.balls = DataParser.getList(dataChild, 3);
            record.setSum(DataParser.getInt(dataChild, 10));
            record.elementCodes = Arrays.asList(
                    Arrays.copyOfRange(dataChild, 4, 10, String[].class));
        } else {
            record = null;
        }
        return record;
    }

    static PooledNotification parseWinRecords(Object[] data) {
        List records;
        PooledNotification result;
        // Rows are parsed the same way as in parseWinRecordsReversed, but the reply is a single
        // element holding the rows and the server's order is kept. No rows gives a null value.
        if (1 != data.length) {
            result = PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
        } else {
            Object[] array = DataParser.getArray(data, 0);
            records = null;
            if (array != null && array.length > 0) {
                records = new ArrayList(array.length);
                for (int i = 0; i < array.length; i++) {
                    WinRecord record = parseWinRecord(DataParser.getArray(array, i));
                    if (record != null) {
                        records.add(record);
                    }
                }
            }
            result = PooledNotification.nextValue(records);
        }
        return result;
    }

    /**
     * @return 单例实例
     */
    public static KenoRepository getInstance() {
        return instance;
    }

    static PooledNotification parseBetRecordWithKey(Object[] data) {
        BetRecord betRecord;
        PooledNotification result;
        // The reply is expected as [key, units]. Units are parsed first, then the key array
        // supplies marketId at 0 and issueNumber at 1. A null units array still yields a
        // BetRecord, with units left unset.
        if (2 != data.length) {
            result = PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
        } else {
            betRecord = parseBetUnits(DataParser.getArray(data, 1));
            Object[] array = DataParser.getArray(data, 0);
            betRecord.marketId = DataParser.getInt(array, 0);
            betRecord.issueNumber = DataParser.getInt(array, 1);
            result = PooledNotification.nextValue(betRecord);
        }
        return result;
    }

    private static BetRecord parseBetUnits(Object[] data) {
        BetRecord betRecord = new BetRecord();
        // Null data is treated as zero rows. Each non-null row maps eleven positions onto one
        // Unit. The list is attached only when at least one row was parsed, so an empty reply
        // leaves BetRecord.units at its default.
        int length = data == null ? 0 : data.length;
        List units = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            Object[] object = DataParser.getArray(data, i);
            if (object != null) {
                BetRecord.Unit unit = new BetRecord.Unit();
                unit.dateKey = DataParser.getString(object, 0);
                unit.betId = DataParser.getLong(object, 1);
                unit.marketId = DataParser.getInt(object, 2);
                unit.issueNumber = DataParser.getInt(object, 3);
                unit.element = DataParser.getInt(object, 4);
                unit.stake = DataParser.getFloat(object, 5);
                unit.odds = DataParser.getFloat(object, 6);
                unit.payout = DataParser.getFloat(object, 7);
                unit.note = DataParser.getString(object, 8);
                unit.settled = DataParser.getBoolean(object, 9);
                unit.status = DataParser.getInt(object, 10);
                units.add(unit);
            }
        }
        if (units.size() > 0) {
            betRecord.units = units;
        }
        return betRecord;
    }

    static PooledNotification parseBetRecord(Object[] paramData) {
        PooledNotification pooledNotification;
        if (1 != paramData.length) {
            pooledNotification = PooledNotification.errorCode(ResourceStrings.error_respond_invalid);
        } else {
            Object[] betRecords = DataParser.getArray(paramData, 0);
            // A null row array emits a null value, not an empty BetRecord.
            if (betRecords == null) {
                pooledNotification = PooledNotification.nextValue(null);
            } else {
                pooledNotification = PooledNotification.nextValue(parseBetUnits(betRecords));
            }

        }
        return pooledNotification;
    }

    static PooledNotification parseDaysBetRecord(Object[] data) {
        DaysBetRecord daysBetRecord;
        List units;
        PooledNotification notification;
        if (1 != data.length) {
            notification = PooledNotification.nextValue(Integer.valueOf(ResourceStrings.error_respond_invalid));
        } else {
            Object[] array = DataParser.getArray(data, 0);
            int length = array == null ? 0 : array.length;
            daysBetRecord = new DaysBetRecord();
            units = new ArrayList(data.length);
            for (int i = 0; i < length; i++) {
                Object[] object = DataParser.getArray(array, i);
                if (object != null) {
                    DaysBetRecord.Unit unit = new DaysBetRecord.Unit();
                    // A date that fails to parse is printed and leaves unit.date at its default,
                    // and the row is still added and counted.
                    try {
                        unit.date = DataParser.parseDate(DataParser.getString(object, 0), "yyyy-MM-dd");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    unit.amount = DataParser.getFloat(object, 1);
                    unit.winAmount = DataParser.getFloat(object, 2);
                    unit.balance = DataParser.getFloat(object, 3);
                    unit.count = DataParser.getInt(object, 4);
                    units.add(unit);
                    // Totals accumulate across rows: totalBet from amount, totalProfit from
                    // balance and totalWin from winAmount. For example, rows with amounts 10 and 5
                    // give a totalBet of 15.
                    daysBetRecord.totalBet += unit.amount;
                    daysBetRecord.totalProfit += unit.balance;
                    daysBetRecord.totalWin += unit.winAmount;
                }
            }
            daysBetRecord.units = units;
            notification = PooledNotification.nextValue(daysBetRecord);
        }
        return notification;
    }

    public final Observable queryIssueRange(int begin, int end) {
        // Request code 23 with the two bounds passed as parameters in that order.
        return request(23, begin, end);
    }

    public final Observable createRequest(int requestCode, String sessionToken, final Object... paramData) {
        // Nothing is sent until the observable is subscribed, and then RequestOnSubscribe receives
        // the code, the token and the parameters.
        return Observable.create(new RequestOnSubscribe(this, requestCode, sessionToken, paramData));
    }

    public final Observable request(int requestCode, Object... paramData) {
        // sessionToken is read now and fixed into the returned observable. A request built before
        // login, or after endSession, therefore carries the token of that moment, which is null
        // after endSession.
        return createRequest(requestCode, sessionToken, paramData);
    }

    public final Observable queryMarketStatus(Market market) {
        return Observable.create(new QueryMarketOnSubscribe(this, market));
    }

    public final Observable queryDayRecords(Date date) {
        // The date is sent as a yyyy-MM-dd string with request code 22.
        return request(22, DataParser.formatDate(date, "yyyy-MM-dd"));
    }

    public final Observable queryBetRecords(Date beginDate, Date endDate) {
        return Observable.create(new DaysBetOnSubscribe(this, beginDate, endDate));
    }

    public final void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        // The local clock is captured at the moment the server time is stored, so the two readings
        // stay paired.
        receivedAtMillis = System.currentTimeMillis();
    }

    public final Observable logoutAccount() {
        // Request code 41 with no parameters. A response code of 91 passes verifyResponseCode's
        // offset check for it, because the difference is 50.
        return request(41, new Object[0]);
    }

    public final Observable queryUserInfo() {
        return request(24, new Object[0]);
    }

    final void cancelTimer() {
        // With no timer, or one that has already finished, this only resets the field to null.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        timerSubscription = null;
    }

    /**
     * 值为1且已登录时启动120秒的重置计时器，其他情况取消计时器
     * 
     * @param event
     *            the new lock state
     */
    public final void onEvent(LockStateEvent event) {
        if (1 == event.value) {
            // The old timer is cancelled first, so repeated lock events restart the 120 seconds
            // instead of stacking timers.
            cancelTimer();
            if (user != null) {
                timerSubscription = Observable.timer(120L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResetSubscriber(this));
            }
        } else {
            cancelTimer();
        }
    }

    /**
     * 状态不为初始值且已登录时，取第一个符合条件的界面交给注销订阅者处理
     * 
     * @param statusHolder
     *            状态保持者
     */
    public final void onEvent(StatusHolder statusHolder) {
        if (StatusHolder.STATE_UNSET != statusHolder.value && user != null) {
            // take(1) ends the stream after the first activity that NotLockActivityFilter passes,
            // so LogoutSubscriber handles at most one activity per event.
            KenoApp.getInstance().getCurrentActivityObservable()
                    .filter(new NotLockActivityFilter(this))
                    .take(1)
                    .subscribe(new LogoutSubscriber(this));
        }
    }
}
