package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daniel.lupianez.casares.PopoverView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.PlaceBetOnSubscribe;
import com.lanvofen.android.keno.lib.activity.MarketActivity_;
import com.lanvofen.android.keno.lib.model.BetAction;
import com.lanvofen.android.keno.lib.model.Market;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import rx.Observable;

/** Real text metrics (native graphics), so that the lists are laid out as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportsTest extends KenoTestBase {
    MarketActivity_ activity;
    Market market;

    /** Logs in, picks the first limit and taps the tile of market 1 (a draw a minute). */
    private void openMarket() throws Exception {
        Activity home = loginToHome();
        ViewGroup grid = (ViewGroup) home.findViewById(KenoViewIds.gridview);
        View tile = null;
        for (View v : descendants(grid)) {
            if (v.getTag() instanceof Market && ((Market) v.getTag()).marketId == 1) {
                tile = v;
            }
        }
        assertNotNull("tile of market 1", tile);
        market = (Market) tile.getTag();
        View found = tile;
        waitFor("market 1 open", () -> found.findViewById(KenoViewIds.maskView).isEnabled());
        tile.performClick();
        activity = (MarketActivity_) next(home);
        waitFor("today's draws", () -> market.todayWinRecords != null);
    }

    /** Places a bet as PlaceBetListener does (request 19), once the issue takes bets long enough. */
    private void placeBet(Market on, int code, int amount) {
        waitFor("betting open", () -> on.getRemainingSeconds() > 13);
        BetAction action = new BetAction();
        action.marketId = on.marketId;
        action.issueNumber = on.issueNumber;
        action.element = code;
        action.amount = amount;
        Observable.create(new PlaceBetOnSubscribe(KenoRepository.getInstance(), action)).subscribe(o -> { }, e -> { });
        waitFor("bet accepted", () -> action.accepted);
    }

    /**
     * Moves the server's clock to noon (GMT+8) of today, so that each market has had 720 draws or
     * more today, and on to the point where market 1's issue has the given seconds left.
     */
    private void clockTo(int secondsLeft) {
        clockTo(12 * 60, secondsLeft);
    }

    /** The same from the given minute of today (GMT+8) on: market 1 has had that many draws today. */
    private void clockTo(int minute, int secondsLeft) {
        long now = System.currentTimeMillis() / 1000;
        long start = java.time.LocalDate.now(java.time.ZoneOffset.ofHours(8)).atStartOfDay(java.time.ZoneOffset.ofHours(8))
                .toEpochSecond() + minute * 60L;
        server.setClockOffset(start + 60 - secondsLeft - now);
    }

    /** Drags the list down from its top (reload) or up from its end (load more) and lets go. */
    private static void pull(PullToRefreshListView list, boolean down) {
        // Scrolled to the edge first, as a user would.
        list.getRefreshableView().setSelection(down ? 0 : list.getRefreshableView().getCount() - 1);
        advance(1000);
        // Touches go in at the window, as a finger's do.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float top = at[1] + 20;
        float bottom = at[1] + list.getHeight() - 20;
        float[] ys = down ? new float[]{top, top + 30, top + 300} : new float[]{bottom, bottom - 30, bottom - 300};
        touch(list.getRootView(), new float[]{x, ys[0]}, new float[]{x, ys[1]}, new float[]{x, ys[2]},
                new float[]{x, ys[2]});
    }

    /** The pull-down indicator's height as its list measures it (a row's height of 0 is no limit). */
    private static int indicatorHeight(ListView list) {
        View indicator = list.getAdapter().getView(0, null, list);
        indicator.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return indicator.getMeasuredHeight();
    }

    /** The badge in the frame the badge puts around its button, if it made one yet. */
    private BadgeView badge(int buttonId) {
        ViewGroup frame = (ViewGroup) activity.findViewById(buttonId).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) frame.getChildAt(i);
            }
        }
        return null;
    }

    private static String badgeText(BadgeView badge) {
        return badge != null && badge.isShown() ? String.valueOf(badge.getText()) : "";
    }

    private Market marketOf(int id) {
        for (Object m : KenoRepository.getInstance().markets) {
            if (((Market) m).marketId == id) {
                return (Market) m;
            }
        }
        return null;
    }

    static List<View> descendants(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int j = 0; j < g.getChildCount(); j++) {
                    all.add(g.getChildAt(j));
                }
            }
        }
        return all;
    }

    private <T extends View> T find(Class<T> cls) {
        for (View v : descendants(activity.getWindow().getDecorView())) {
            if (cls.isInstance(v)) {
                return cls.cast(v);
            }
        }
        return null;
    }

    /** The text of the given view in every row the list's adapter makes. */
    private static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row == null ? null : (TextView) row.findViewById(id);
            if (text != null) {
                out.add(String.valueOf(text.getText()));
            }
        }
        return out;
    }

    // The open bets (request 24), this market first; the badge counts the bets placed and
    // moves to the records badge when their draw comes.
    @Test
    public void openBetsPopoverListsThisMarketFirstAndTheBadgeMovesOnTheDraw() throws Exception {
        // Bet late in the issue, so that its draw comes soon.
        clockTo(22);
        openMarket();
        placeBet(market, 1, 10);
        placeBet(market, 3, 20);
        placeBet(marketOf(2), 1, 30);
        assertEquals("3", badgeText(badge(KenoViewIds.openBetRecords)));

        activity.findViewById(KenoViewIds.openBetRecords).performClick();
        PopoverView popover = find(PopoverView.class);
        ListView list = (ListView) popover.findViewById(KenoViewIds.listView);
        waitFor("open bets", () -> list.getAdapter().getCount() == 5);
        assertEquals(List.of("", "20.00", "10.00", "", "30.00"), rows(list, KenoViewIds.betMoney));
        // The market's header row leaves room for its bets below it.
        advance(100);
        assertTrue("header and first bet together",
                list.getChildCount() > 1 && list.getChildAt(1).getBottom() <= list.getHeight());
        popover.dissmissPopover();

        int issue = market.issueNumber;
        // The draw comes in real time (the app's countdown timer); then a moment for any repeat.
        long end = System.currentTimeMillis() + 40000;
        for (long stop = end; System.currentTimeMillis() < stop; Thread.sleep(100)) {
            advance(100);
            if (badge(KenoViewIds.betRecords) != null && stop == end) {
                stop = System.currentTimeMillis() + 2000;
            }
        }
        assertEquals("the bets of issue " + issue + " drawn", "2", badgeText(badge(KenoViewIds.betRecords)));
        assertEquals("1", badgeText(badge(KenoViewIds.openBetRecords)));
    }

    // Today's draws of the market, 20 a page; pull up loads more, pull down reloads.
    @Test
    public void winRecordsPopoverPagesTodaysDraws() throws Exception {
        clockTo(50);
        openMarket();
        int total = market.todayWinRecords.size();
        int newest = market.todayWinRecords.get(total - 1).issueNumber;
        activity.findViewById(KenoViewIds.winRecords).performClick();
        PullToRefreshListView pull = find(PopoverView.class).findViewById(KenoViewIds.newListView);
        ListView list = pull.getRefreshableView();
        // The list has one header row (the pull indicator).
        waitFor("the first page", () -> list.getAdapter().getCount() == 21);
        assertEquals(String.valueOf(newest), rows(list, KenoViewIds.issueNo).get(0));
        assertEquals("no indicator before a pull", 0, indicatorHeight(list));
        // A new issue adds its record to today's list (as IssueNumberSubscriber does); pulling down
        // reloads and shows it first.
        com.lanvofen.android.keno.lib.model.WinRecord next = new com.lanvofen.android.keno.lib.model.WinRecord();
        next.issueNumber = newest + 1;
        market.todayWinRecords.add(next);
        pull(pull, true);
        waitFor("the reload", () -> String.valueOf(newest + 1).equals(rows(list, KenoViewIds.issueNo).get(0)));
        assertEquals(21, list.getAdapter().getCount());
        waitFor("the indicator folded", () -> indicatorHeight(list) == 0);
        pull(pull, false);
        waitFor("the second page", () -> list.getAdapter().getCount() == 41);
    }

    // Today's bets (request 22) with totals; pull down reloads, pull up adds the day before;
    // back shows the per-day summary (request 21), where a day opens its bets; a tap outside closes.
    @Test
    public void betRecordsPopoverShowsTodayThenTheDaysAndClosesOnATapOutside() throws Exception {
        // 7:00 in GMT+8, the day of the bets, is the day before in UTC, the device's zone here.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        try {
            betRecords();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private void betRecords() throws Exception {
        clockTo(7 * 60, 50);
        openMarket();
        placeBet(market, 1, 10);
        activity.findViewById(KenoViewIds.betRecords).performClick();
        PopoverView popover = find(PopoverView.class);
        waitFor("today's reporter", () -> activity.getFragmentManager().findFragmentByTag("tag2") != null);
        android.app.Fragment today = activity.getFragmentManager().findFragmentByTag("tag2");
        assertTrue("today's bets in the popover", descendants(popover).contains(today.getView()));
        PullToRefreshListView pull = today.getView().findViewById(KenoViewIds.newListView);
        ListView list = pull.getRefreshableView();
        View footer = today.getView().findViewById(KenoViewIds.footer);
        waitFor("today's bets", () -> list.getAdapter().getCount() == 2);
        assertEquals("10.00", ((TextView) footer.findViewById(KenoViewIds.betMoney)).getText().toString());

        placeBet(market, 3, 20);
        pull(pull, true);
        waitFor("today's bets reloaded", () -> list.getAdapter().getCount() == 3);
        assertEquals("30.00", ((TextView) footer.findViewById(KenoViewIds.betMoney)).getText().toString());
        pull(pull, false);
        TextView back = footer.findViewById(KenoViewIds.backButton);
        waitFor("the day before", () -> "2 days".equals(back.getText().toString()));

        back.performClick();
        advance(100);
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("tag2"));
        android.app.Fragment days = activity.getFragmentManager().findFragmentByTag("tag1");
        assertTrue("the days in the popover", descendants(popover).contains(days.getView()));
        PullToRefreshListView dayPull = days.getView().findViewById(KenoViewIds.newListView);
        ListView dayList = dayPull.getRefreshableView();
        waitFor("the days", () -> dayList.getAdapter().getCount() == 2);
        String betDay = java.time.LocalDate.now(java.time.ZoneOffset.ofHours(8)).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd"));
        assertEquals(List.of(betDay), rows(dayList, KenoViewIds.date));
        pull(dayPull, true);
        waitFor("the days reloaded", () -> rows(dayList, KenoViewIds.betMoney).equals(List.of("30.00")));
        dayList.performItemClick(dayList.getAdapter().getView(1, null, dayList), 1, 0);
        advance(100);
        waitFor("the day's reporter", () -> activity.getFragmentManager().findFragmentByTag("tag2") != null);
        android.app.Fragment day = activity.getFragmentManager().findFragmentByTag("tag2");
        waitFor("the day's bets", () -> ((PullToRefreshListView) day.getView().findViewById(KenoViewIds.newListView))
                        .getRefreshableView().getAdapter().getCount() == 3);

        long t = SystemClock.uptimeMillis();
        popover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        advance(100);
        assertEquals(null, find(PopoverView.class));
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("tag1"));
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("tag2"));

        // Turned with today's bets open, the screen is made again: its panels, and today's bets.
        activity.findViewById(KenoViewIds.betRecords).performClick();
        waitFor("today's reporter", () -> activity.getFragmentManager().findFragmentByTag("tag2") != null);
        MarketActivity_ turned = (MarketActivity_) recreate(activity);
        waitFor("the panel", () -> turned.detailHolder.currentFragment != null);
        android.app.Fragment restored = turned.getFragmentManager().findFragmentByTag("tag2");
        waitFor("today's bets again", () -> ((PullToRefreshListView) restored.getView().findViewById(KenoViewIds.newListView))
                .getRefreshableView().getAdapter().getCount() == 3);
    }

    // The draws' paging ends at the last draw: the last page holds what is left, and pulling up
    // past it adds nothing (and ends the pull).
    @Test
    public void winRecordsPagingEndsAtTheLastDraw() throws Exception {
        clockTo(25, 50);
        openMarket();
        int total = market.todayWinRecords.size();
        assertTrue("between one and two pages: " + total, total > 20 && total < 40);
        activity.findViewById(KenoViewIds.winRecords).performClick();
        PullToRefreshListView pull = find(PopoverView.class).findViewById(KenoViewIds.newListView);
        ListView list = pull.getRefreshableView();
        waitFor("the first page", () -> list.getAdapter().getCount() == 21);
        pull(pull, false);
        waitFor("the last, partial page", () -> list.getAdapter().getCount() == total + 1);
        View loading = pull.getChildAt(1); // the pull-up indicator
        pull(pull, false);
        assertTrue("pulling up past the end", loading.getLayoutParams().height > 0);
        waitFor("the pull to end", () -> loading.getLayoutParams().height == 0);
        List<String> issues = rows(list, KenoViewIds.issueNo);
        assertEquals(total, issues.size());
        assertEquals(String.valueOf(market.todayWinRecords.get(0).issueNumber), issues.get(total - 1));
    }

    // The bet records rest on each bet's state (waiting, or paid with its payout) and on a failed
    // reload (server gone): the error is told, the rows stay, and the next pull reloads.
    @Test
    public void betRecordsShowEachBetsStateAndKeepTheirRowsWhenAReloadFails() throws Exception {
        clockTo(50);
        openMarket();
        // Odd and even sum: exactly one of the two wins 10 x 1.95. Market 7 draws minutes later.
        placeBet(market, 10, 10);
        placeBet(market, 11, 10);
        placeBet(marketOf(7), 10, 10);
        clockTo(-10);
        activity.findViewById(KenoViewIds.betRecords).performClick();
        waitFor("today's reporter", () -> activity.getFragmentManager().findFragmentByTag("tag2") != null);
        View today = activity.getFragmentManager().findFragmentByTag("tag2").getView();
        PullToRefreshListView pull = today.findViewById(KenoViewIds.newListView);
        ListView list = pull.getRefreshableView();
        waitFor("today's bets", () -> list.getAdapter().getCount() == 4);
        String wait = activity.getString(com.lanvofen.android.keno.lib.ResourceStrings.bet_record_unit_wait);
        List<String> states = rows(list, KenoViewIds.winMoney);
        java.util.Collections.sort(states);
        List<String> expected = new ArrayList<>(List.of("0.00", "19.50", wait));
        java.util.Collections.sort(expected);
        assertEquals(expected, states);
        TextView won = today.findViewById(KenoViewIds.footer).findViewById(KenoViewIds.winMoney);
        assertEquals("19.50", won.getText().toString());

        View loading = list.getAdapter().getView(0, null, list); // the pull-down indicator
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        server.stop();
        pull(pull, true);
        assertTrue("pulling down", loading.getLayoutParams().height > 0);
        waitFor("the error", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("refused"));
        waitFor("the pull to end", () -> indicatorHeight(list) == 0);
        assertEquals(4, list.getAdapter().getCount());

        // Market 7's bet is drawn meanwhile: the next pull shows it paid.
        clockTo(-310);
        server.start();
        pull(pull, true);
        waitFor("the reload", () -> !rows(list, KenoViewIds.winMoney).contains(wait));
        assertEquals(3, rows(list, KenoViewIds.winMoney).size());
    }
}
