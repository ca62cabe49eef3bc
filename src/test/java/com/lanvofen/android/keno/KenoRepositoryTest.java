/*
 * Tests that drive KenoRepository over real HTTP against the local server inherited from
 * KenoTestBase. Each request Observable is subscribed with a Result, which records the value or
 * error and whether every callback ran on the main looper; call() blocks in waitFor until one of
 * them ends the request. The repository is a singleton, so logOut runs around every test, and
 * logIn and initMarkets rebuild the session and market state the later checks need. Server state,
 * such as clock offset, closed markets or a fixed reply in withReply, is set before the request
 * that should see it.
 */
package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanvofen.android.keno.l8luck.R;
import com.lanvofen.android.keno.lib.IntPair;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.PlaceBetOnSubscribe;
import com.lanvofen.android.keno.lib.activity.BaseLoginActivity;
import com.lanvofen.android.keno.lib.model.BetAction;
import com.lanvofen.android.keno.lib.model.BetRecord;
import com.lanvofen.android.keno.lib.model.DaysBetRecord;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.model.User;
import com.lanvofen.android.keno.lib.model.WinRecord;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;
import rx.Subscriber;

/**
 * The data layer through KenoRepository and HTTP to the stand-in server, subscribed the way the
 * screens subscribe: market monitoring, session end, then the reply rules.
 */
public class KenoRepositoryTest extends KenoTestBase {
    /**
     * getInstance hands every test the same repository, so state carries over unless logOut clears
     * it.
     */
    final KenoRepository repository = KenoRepository.getInstance();

    /** What one request delivered, and whether it came on the main thread. */
    static final class Result extends Subscriber<Object> {
        /**
         * volatile because waitFor polls done from the test thread while callbacks may set it on
         * another; onMain starts true and is ANDed, so one callback off the main looper makes it
         * false for good.
         */
        volatile boolean done, onMain = true;
        Object value;
        Throwable error;

        @Override
        public void onNext(Object o) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            value = o;
        }

        @Override
        public void onCompleted() {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            error = e;
            // An error also sets done, so call() returns on failures too, with error filled.
            done = true;
        }
    }

    /** Collects the result notifications the monitoring posts. */
    public static final class Notifications {
        /**
         * EventBus may call onEvent on the posting thread while waitFor polls has() on the test
         * thread, so both synchronize on this object.
         */
        final List<IntPair> pairs = new ArrayList<>();

        public synchronized void onEvent(IntPair pair) {
            pairs.add(pair);
        }

        synchronized boolean has(int market, int issue) {
            for (IntPair pair : pairs) {
                // first is the market id and second the issue, as has(1, issue) in the monitoring
                // test expects.
                if (pair.first == market && pair.second == issue) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Subscribes and blocks until onCompleted or onError sets done, then returns the filled
     * Result.
     */
    static Result call(Observable observable) {
        Result result = new Result();
        observable.subscribe(result);
        waitFor("a reply", () -> result.done);
        return result;
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Both before and after, so a session left by a failed test never reaches the next one.
     */
    @Before
    @After
    public void logOut() {
        // The repository outlives a test: logging out (or the breakout reply) resets its session.
        call(repository.logoutAccount());
    }

    /**
     * Logs in with request 10, then picks limit "A" with request 45; the login reply's value is
     * the User.
     */
    private User logIn() {
        Result login = call(repository.createRequest(10, "Keno0", "demo", "demo123"));
        assertNull(login.error);
        assertTrue(login.onMain);
        call(repository.request(45, "A"));
        return (User) login.value;
    }

    private List<Market> initMarkets() {
        // Request 11 with the initialized language and 1 fills repository.markets, and the same
        // list object is returned.
        Result init = call(repository.request(11, text(R.string.initialized_lang), 1));
        assertNull(init.error);
        return repository.markets;
    }

    @Test
    public void requestIsParsedAndDeliveredOnTheMainThread() {
        Result login = call(repository.createRequest(10, "Keno0", "demo", "demo123"));
        User user = (User) login.value;
        assertTrue(login.done && login.onMain);
        assertEquals(1001, user.id);
        assertEquals(user, repository.user);
        Result balance = call(repository.queryCurrentIssue());
        assertNull(balance.error);
        // The current-issue reply also updates the user's balance, which the server reports as
        // 1000.
        assertEquals(1000f, user.balance, 0.001f);
        Result limits = call(repository.request(44));
        // Request 44 answers with the limit list, four entries on this server.
        assertEquals(4, ((List) limits.value).size());
    }

    @Test
    public void marketsAreBuiltAndMonitored() throws Exception {
        Notifications notifications = new Notifications();
        EventBus.getDefault().register(notifications);
        try {
            // Shifting the clock by remaining - 3 leaves 3 s: with 200 s remaining the offset is
            // 197, so the issue advances within the test.
            server.setClockOffset(server.remaining(1) - 3); // market 1's countdown ends in 3 s
            logIn();
            List<Market> markets = initMarkets();
            assertEquals(7, markets.size());
            for (Market market : markets) {
                // Right after init every market is both available and still flagged closed in
                // statusFlags.
                assertTrue(market.available && (market.statusFlags & Market.closedFlag) != 0);
                assertEquals(server.currentIssue(market.marketId), market.issueNumber);
            }
            Market market = markets.get(0);
            int issue = market.issueNumber;
            // today's draws (16), oldest first, ending with the open issue
            waitFor("today's draws", () -> market.todayWinRecords != null);
            assertEquals(issue, market.todayWinRecords.get(market.todayWinRecords.size() - 1).issueNumber);
            // the countdown ends: the issue advances and market status (17) keeps it
            waitFor("the next issue", () -> market.issueNumber == issue + 1);
            // latest draws (20), the bets on the issue just drawn (23) and the result notification
            waitFor("the result of the issue", () -> notifications.has(1, issue));
            // The just-drawn record has a positive sum, since WinRecord keeps 0 for an undrawn
            // issue.
            WinRecord first = market.lastFirstWinRecord;
            assertEquals(issue, first.issueNumber);
            assertTrue(first.sum > 0);
            // lastSecondWinRecord is the draw before lastFirstWinRecord.
            assertEquals(issue - 1, market.lastSecondWinRecord.issueNumber);
            assertNotNull(market.lastFirstBetRecord);
            assertEquals(issue + 1, server.currentIssue(1));

            // market status (17) of a closed market closes it
            Market third = markets.get(2);
            server.setMarketClosed(3, true);
            call(repository.queryMarketStatus(third));
            // Querying status after the server closes market 3 clears available.
            assertFalse(third.available);

            // server time (14), which the 30 s interval requests
            server.setClockOffset(5000);
            call(repository.request(14));
            Field serverTime = KenoRepository.class.getDeclaredField("serverTime");
            serverTime.setAccessible(true);
            // serverTime is private and holds seconds, so the expected value is now / 1000 + 5000,
            // with 2 s slack for the request's duration.
            assertEquals(System.currentTimeMillis() / 1000 + 5000, serverTime.getLong(repository), 2);
        } finally {
            // Unregistering in finally keeps the collector out of later tests even when an
            // assertion fails.
            EventBus.getDefault().unregister(notifications);
        }
    }

    @Test
    public void backgroundTimeoutAndBreakoutReturnToLogin() throws Exception {
        BaseLoginActivity login = (BaseLoginActivity) startLauncher();
        login.account.setText("demo");
        login.password.setText("demo123");
        login.login.performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent the login screen starts.
        waitFor("the limit selector", () -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        // The limit selector is built from the class named in that intent, with the intent itself.
        ActivityController<? extends Activity> limits = Robolectric.buildActivity(
                Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup();
        Activity activity = limits.get();
        // Consuming this intent leaves the queue empty, so the next wait sees only the login
        // screen.
        shadowOf(activity).getNextStartedActivity(); // the first-use lock pattern request

        // In the background the 120 s timer starts (KenoApp.setLockState(1) → LockStateEvent 1)
        limits.pause();
        // timerSubscription is private; it is non-null once the background timer is scheduled.
        Field timer = KenoRepository.class.getDeclaredField("timerSubscription");
        timer.setAccessible(true);
        waitFor("the background timer", () -> {
            try {
                return timer.get(repository) != null;
            } catch (IllegalAccessException e) {
                // setAccessible makes this unreachable, but the lambda must handle the checked
                // exception; AssertionError fails the test if it happens.
                throw new AssertionError(e);
            }
        });
        // The timer runs on a real-time rx scheduler: run the step it leads to, ResetSubscriber
        Class<?> reset = Class.forName("com.lanvofen.android.keno.lib.ResetSubscriber");
        Constructor<?> constructor = reset.getDeclaredConstructor(KenoRepository.class);
        constructor.setAccessible(true);
        ((Subscriber<Object>) constructor.newInstance(repository)).onNext(0L);
        waitFor("the login screen after the logout", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(login.getClass().getName(), started[0].getComponent().getClassName());
        // The reset logged out, clearing the user.
        assertNull(repository.user);

        // A session breakout (the account logged in elsewhere) also returns to the login screen
        limits.resume();
        logIn();
        // Logs the same account in through the API as another device, with form field d carrying
        // request 10 and its credentials.
        post("d=" + java.net.URLEncoder.encode("10Keno0@demo|demo123", "UTF-8"));
        Result init = call(repository.request(11, text(R.string.initialized_lang), 1));
        // The next request from this session fails with the breakout message, which also logs it
        // out.
        assertEquals(text(R.string.error_session_breakout), init.error.getMessage());
        waitFor("the login screen after the breakout", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(login.getClass().getName(), started[0].getComponent().getClassName());
        assertNull(repository.user);
    }

    @Test
    public void betAndRecordRepliesAreParsed() {
        // An offset of remaining - 150 leaves 150 s of betting in market 7.
        server.setClockOffset(server.remaining(7) - 150); // 150 s to bet in market 7
        User user = logIn();
        int issue = server.currentIssue(7);
        BetAction bet = new BetAction();
        bet.marketId = 7;
        bet.issueNumber = issue;
        bet.element = 1;
        bet.amount = 10;
        // PlaceBetOnSubscribe fills accepted, message and betId on the BetAction itself.
        Result placed = call(Observable.create(new PlaceBetOnSubscribe(repository, bet)));
        assertTrue(placed.onMain && bet.accepted);
        // 1000 minus the 10 staked.
        assertEquals(990f, user.balance, 0.001f);
        BetAction refused = new BetAction();
        refused.marketId = 7;
        refused.issueNumber = issue;
        refused.element = 1;
        refused.amount = 5;
        call(Observable.create(new PlaceBetOnSubscribe(repository, refused)));
        assertFalse(refused.accepted);
        assertEquals("Amount outside the limit", refused.message);
        // The refused bet of 5 carries the server's message and leaves the balance at 990.
        assertEquals(990f, user.balance, 0.001f);

        // queryUserInfo yields the open BetRecord, whose first unit is the bet just placed.
        BetRecord open = (BetRecord) call(repository.queryUserInfo()).value;
        BetRecord.Unit unit = open.units.get(0);
        assertEquals(bet.betId, unit.betId);
        assertEquals(7, unit.marketId);
        assertEquals(issue, unit.issueNumber);
        assertEquals(1, unit.element);
        assertEquals(10f, unit.stake, 0.001f);
        assertFalse(unit.settled);
        assertEquals(1, ((BetRecord) call(repository.queryDayRecords(new Date())).value).units.size());
        // queryIssueRange(7, issue) returns only that issue's record, holding the one bet.
        BetRecord onIssue = (BetRecord) call(repository.queryIssueRange(7, issue)).value;
        assertEquals(7, onIssue.marketId);
        assertEquals(issue, onIssue.issueNumber);
        assertEquals(1, onIssue.units.size());
        DaysBetRecord days = (DaysBetRecord) call(repository.queryBetRecords(new Date(), new Date())).value;
        assertEquals(1, days.units.size());
        // Over a single day the one unit's stake is also the total.
        assertEquals(10f, days.totalBet, 0.001f);
    }

    @Test
    public void errorRepliesReachTheSubscriber() throws Exception {
        // login failure
        Result login = call(repository.createRequest(10, "Keno0", "demo", "wrong"));
        assertTrue(login.onMain);
        assertEquals(text(R.string.error_login_failure), login.error.getMessage());
        assertNull(repository.user);
        // a limit the server does not know
        logIn();
        // An unknown limit code is reported with the limit selector's failure string.
        assertEquals(text(R.string.limit_selector_select_failure),
                call(repository.request(45, "Z")).error.getMessage());
        // replies the stand-in never sends: one element, a wrong shape, a wrong response code, HTTP 500
        assertEquals(text(R.string.error_respond_invalid), withReply(200, "53", repository.queryCurrentIssue()).getMessage());
        assertEquals(text(R.string.error_respond_invalid), withReply(200, "59@0|1|2", repository.request(19)).getMessage());
        // A well-formed reply with an unexpected code is a request failure, not an invalid reply,
        // unlike the two malformed ones above.
        assertEquals(text(R.string.error_request_failure), withReply(200, "54@1700000000|", repository.queryCurrentIssue()).getMessage());
        // For HTTP 500 only the presence of an error is checked.
        assertNotNull(withReply(500, "", repository.queryCurrentIssue()));
    }

    /** Runs the request against a server that answers every request with the given reply. */
    private Throwable withReply(int status, String reply, Observable request) throws Exception {
        // The regular server is stopped to free the api_url port the fixed server binds.
        server.stop();
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1",
                new URL(text(R.string.api_url)).getPort()), 0);
        fixed.createContext("/", ex -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // Closing each connection keeps the client from reusing it after the servers are
            // swapped back.
            ex.getResponseHeaders().set("Connection", "close");
            // HttpServer takes -1 as no body and 0 as a chunked body of any length, so an empty
            // reply must send -1.
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        fixed.start();
        try {
            return call(request).error;
        } finally {
            fixed.stop(0);
            // Restarted in finally so later requests and logOut reach the regular server even if
            // this one fails.
            server.start();
        }
    }

    /** Posts a request as another device would. */
    private static void post(String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(text(R.string.api_url)).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Only the HTTP status is checked here; the effect of this login shows in the session's
        // next request.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
