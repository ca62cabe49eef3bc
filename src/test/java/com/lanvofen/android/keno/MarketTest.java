package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.lanvofen.android.keno.l8luck.R;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.activity.HomeActivity;
import com.lanvofen.android.keno.lib.activity.MarketActivity;
import com.lanvofen.android.keno.lib.betreport.KenoPanel;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.view.RoadView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Real text metrics (native graphics), so that the panel is laid out as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTest extends KenoTestBase {
    /** The element codes of the 14 cells, in the panel's order. */
    static final int[] CELLS = {1, 2, 3, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

    MarketActivity activity;
    KenoPanel panel;

    /**
     * Logs in as demo with limit A and taps the home tile whose countdown has the longest to run
     * (so that betting stays open during the test); waits for its panel.
     */
    private void openMarket() throws Exception {
        HomeActivity home = loginToHome();
        ViewGroup grid = home.findViewById(KenoViewIds.gridview);
        View tile = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            if (tag instanceof Market && (tile == null
                    || ((Market) tag).getRemainingSeconds() > ((Market) tile.getTag()).getRemainingSeconds())) {
                tile = grid.getChildAt(i);
            }
        }
        tile.performClick();
        activity = (MarketActivity) next(home);
        waitFor("the panel", () -> activity.detailHolder.currentFragment != null);
        panel = (KenoPanel) activity.detailHolder.currentFragment;
    }

    private Market market() {
        return panel.market;
    }

    /** The 14 bet cells, in layout order. */
    private List<ViewGroup> cells() {
        List<ViewGroup> cells = new ArrayList<>();
        collectCells(panel.getView(), cells);
        return cells;
    }

    private static void collectCells(View view, List<ViewGroup> cells) {
        if (view.getId() == KenoViewIds.oddsButton) {
            cells.add((ViewGroup) view.getParent());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    private View panelView(int id) {
        return panel.getView().findViewById(id);
    }

    /** Opens the cell, types the amount, confirms and answers the dialog with "bet". */
    private void bet(int cell, String amount) {
        cells().get(cell).findViewById(KenoViewIds.oddsButton).performClick();
        advance(300);
        panel.inputPanel.amountInput.setText(amount);
        panel.inputPanel.confirmButton.performClick();
        advance(300);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a notification with this title and a text that starts so; returns the text. */
    private static String notified(String title, String start) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String[] text = new String[1];
        waitFor("a notification " + title + ": " + start, () -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                        && String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith(start)) {
                    text[0] = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
                    return true;
                }
            }
            return false;
        });
        return text[0];
    }

    /**
     * Where a finger finds the view: the screen point at its centre, once it is checked to be shown
     * whole on the screen at a size a finger can hit.
     */
    private float[] reach(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("shown at a usable size: " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getHeight() >= 24 && view.getWidth() >= 24
                        && at[1] + view.getHeight() <= activity.getWindow().getDecorView().getHeight());
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private void tap(View view) {
        float[] at = reach(view);
        touch(activity.getWindow().getDecorView(), at, at);
    }

    /** Drags the wheel up by one item on the screen and lets it settle. */
    private void turn(View wheel) {
        float[] at = reach(wheel);
        float[][] points = new float[12][];
        for (int i = 0; i < points.length; i++) {
            points[i] = new float[] {at[0], at[1] - Math.min(i, 10) * wheel.getHeight() / 30f};
        }
        touch(activity.getWindow().getDecorView(), points);
        advance(1000);
    }

    /** The colour that a bet cell's odds button shows in its current state. */
    private static int color(Button odds) {
        return ((ColorDrawable) ((InsetDrawable) odds.getBackground()).getDrawable().getCurrent()).getColor();
    }

    /** Lets real time and the main looper's clock run on together until the condition holds. */
    private static void runUntil(String what, int seconds, java.util.function.BooleanSupplier condition)
            throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(100);
            advance(100);
        }
    }

    /** Both texts of a switcher (under Robolectric its setText does not always fill the shown child). */
    private static String text(TextSwitcher switcher) {
        return ((TextView) switcher.getChildAt(0)).getText() + "|" + ((TextView) switcher.getChildAt(1)).getText();
    }

    // The spinner and the pager in step, toasts at the ends, the balance button.
    @Test
    public void marketScreenKeepsSpinnerAndPagerInStepAndRefreshesTheBalance() throws Exception {
        openMarket();
        ViewPager pager = activity.findViewById(KenoViewIds.body);
        Spinner spinner = activity.findViewById(KenoViewIds.marketSpinner);
        int start = pager.getCurrentItem();
        assertEquals(start, spinner.getSelectedItemPosition());
        assertEquals(7, spinner.getCount());

        pager.setCurrentItem(0);
        advance(500);
        assertEquals(0, spinner.getSelectedItemPosition());
        spinner.setSelection(6);
        advance(500);
        assertEquals(6, pager.getCurrentItem());

        activity.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        activity.onPageScrolled(6, 0f, 0);
        assertEquals("Never down", ShadowToast.getTextOfLatestToast());
        activity.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        activity.onPageScrolled(0, 0f, 0);
        assertEquals("Never up", ShadowToast.getTextOfLatestToast());

        Button balance = activity.findViewById(KenoViewIds.balanceButton);
        assertEquals("1000.00", balance.getText().toString());
        server.setBalance("demo", 1234.5);
        balance.performClick();
        android.widget.ImageView icon = activity.findViewById(KenoViewIds.refreshImageView);
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
        waitFor("the new balance", () -> "1234.50".equals(balance.getText().toString()));
        waitFor("the spinner to stop", () -> !(icon.getDrawable() instanceof AnimationDrawable));
    }

    // Pick a cell, chips and typing, confirm, the bet is placed and shown.
    @Test
    public void betPanelPlacesABet() throws Exception {
        openMarket();
        List<ViewGroup> cells = cells();
        assertEquals(14, cells.size());
        Button odds = cells.get(11).findViewById(KenoViewIds.oddsButton); // water, code 18, an element
        assertEquals("x  2.4", odds.getText().toString());
        int unlit = color(odds);
        tap(odds);
        advance(300);
        assertEquals(View.VISIBLE, panel.inputPanel.rootView.getVisibility());
        assertEquals("Limit: 10 – 1000", panel.inputPanel.limitText.getText().toString());

        // Limit A has the first chip set: 1 5 10 50 100; chips add up.
        Button chip4 = panel.inputPanel.rootView.findViewById(KenoViewIds.chip4);
        assertEquals("50", chip4.getText().toString());
        chip4.performClick();
        chip4.performClick();
        assertEquals("100", panel.inputPanel.amountInput.getText().toString());
        assertEquals("Possible win: 240", panel.inputPanel.winText.getText().toString());

        panel.inputPanel.confirmButton.performClick();
        advance(300);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        notified("Bet placed", "Order No. ");
        assertEquals(900.0, server.getBalance("demo"), 0.001);
        waitFor("the balance", () -> "900.00".equals(
                ((Button) activity.findViewById(KenoViewIds.balanceButton)).getText().toString()));
        TextView betMoney = cells.get(11).findViewById(KenoViewIds.betMoney);
        assertEquals(View.VISIBLE, betMoney.getVisibility());
        assertEquals("100", betMoney.getText().toString());
        assertNotEquals(unlit, color(odds));
    }

    // Countdown, issues and their state, the draws, the road and the spotlight.
    @Test
    public void panelShowsCountdownIssuesDrawsAndRoad() throws Exception {
        // Every market's period divides an hour: 30 s before the hour, all countdowns end in 30 s.
        long now = System.currentTimeMillis() / 1000;
        server.setClockOffset(3600 - now % 3600 - 30);
        openMarket();
        Market market = market();
        int issue = server.currentIssue(market.marketId);
        Button current = (Button) panelView(KenoViewIds.currentIssue);
        assertEquals("Issue " + issue, current.getText().toString());
        assertTrue(current.getLayout().getEllipsisCount(0) == 0 && current.getLineCount() == 1);
        bet(11, "100");
        TextView betMoney = cells().get(11).findViewById(KenoViewIds.betMoney);
        waitFor("the bet", () -> betMoney.getVisibility() == View.VISIBLE);

        advance(1000);
        ProgressBar progress = (ProgressBar) panelView(KenoViewIds.progressBar);
        assertEquals(market.periodSeconds, progress.getMax());
        assertEquals(market.getRemainingSeconds(), progress.getProgress(), 1);

        // The last two draws come from the server; both are drawn and their bets (none) settled: paid.
        waitFor("the last draws", () -> market.lastFirstWinRecord != null && market.lastSecondWinRecord != null);
        assertEquals(issue - 1, market.lastFirstWinRecord.issueNumber);
        assertEquals(issue - 2, market.lastSecondWinRecord.issueNumber);
        TextSwitcher first = (TextSwitcher) panelView(KenoViewIds.lastFirstIssue);
        waitFor("the state of the last issue", () -> text(first).contains("Paid"));
        ViewPager draws = (ViewPager) panelView(KenoViewIds.drawPager);
        assertEquals(3, draws.getAdapter().getCount());

        // Tapping the last issue shows its draw and spotlights exactly its winning cells.
        first.performClick();
        advance(1000);
        assertEquals(1, draws.getCurrentItem());
        List<String> codes = market.lastFirstWinRecord.elementCodes;
        List<ViewGroup> cells = cells();
        for (int i = 0; i < CELLS.length; i++) {
            assertEquals("cell " + CELLS[i], codes.contains(String.valueOf(CELLS[i])),
                    cells.get(i).findViewById(KenoViewIds.spotlight).getVisibility() == View.VISIBLE);
        }

        // The road has one mark a draw of today, for each choice on the wheel.
        WheelView wheel = (WheelView) panelView(KenoViewIds.wheelView);
        RoadView road = (RoadView) panelView(KenoViewIds.roadView);
        waitFor("today's draws", () -> market.todayWinRecords != null && !market.todayWinRecords.isEmpty());
        reach(road);
        for (int item = 0; item < 3; item++) {
            assertEquals(item, wheel.getCurrentItem());
            assertEquals(market.todayWinRecords.size(), road.getCharactersCount());
            turn(wheel);
        }
        assertEquals(0, wheel.getCurrentItem());

        // When the countdown ends, the panel turns to the draw; the issue advances and the panel
        // comes back to it, without the bet on the issue just drawn.
        tap(current);
        advance(1000);
        assertEquals(0, draws.getCurrentItem());
        runUntil("the draw page at the countdown's end", 45, () -> draws.getCurrentItem() == 1);
        runUntil("the next issue", 15, () -> ("Issue " + (issue + 1)).equals(current.getText().toString()));
        runUntil("the new issue's page", 20, () -> draws.getCurrentItem() == 0);
        assertEquals(View.INVISIBLE, betMoney.getVisibility());
    }

    // The next issue's update may read the server clock a second lower than the clock that ended the
    // countdown; the draw's moment still holds the countdown at 0.
    @Test
    public void countdownEndHoldsWhenTheNextIssueReadsASecondEarlier() {
        Market market = new Market();
        long now = System.currentTimeMillis() / 1000;
        market.updateTimeInterval(0, now);
        market.updateTimeInterval(60, now - 1);
        assertEquals(0, market.getRemainingSeconds());
    }

    // Amounts: below the minimum the bet cannot be confirmed, above the maximum it is cut down.
    @Test
    public void amountIsHeldWithinTheLimit() throws Exception {
        openMarket();
        cells().get(0).findViewById(KenoViewIds.oddsButton).performClick();
        advance(300);
        panel.inputPanel.amountInput.setText("5");
        assertFalse(panel.inputPanel.confirmButton.isEnabled());
        panel.inputPanel.amountInput.setText("5000");
        assertEquals("1000", panel.inputPanel.amountInput.getText().toString());
        assertTrue(panel.inputPanel.confirmButton.isEnabled());
        assertEquals("Possible win: 1,950", panel.inputPanel.winText.getText().toString());
    }

    // Refusals: balance too low, betting closed, market closed, and the server's own refusal.
    @Test
    public void refusedBetsShowTheirError() throws Exception {
        openMarket();
        Market market = market();

        server.setBalance("demo", 20);
        activity.findViewById(KenoViewIds.balanceButton).performClick();
        waitFor("the low balance", () -> KenoRepository.getInstance().user.balance == 20f);
        bet(0, "100");
        notified("Bet refused", "Your balance is too low");

        server.setBalance("demo", 1000);
        activity.findViewById(KenoViewIds.balanceButton).performClick();
        waitFor("the balance", () -> KenoRepository.getInstance().user.balance == 1000f);
        server.setMarketClosed(market.marketId, true);
        bet(0, "100");
        notified("Bet refused", "Market closed");
        assertEquals(1000.0, server.getBalance("demo"), 0.001);

        // The dialog is up when the market stops taking bets, then when it closes.
        cells().get(0).findViewById(KenoViewIds.oddsButton).performClick();
        advance(300);
        panel.inputPanel.amountInput.setText("100");
        panel.inputPanel.confirmButton.performClick();
        advance(300);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        market.setStatus(Market.openFlag);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        notified("Bet refused", "Betting is closed for this issue");
        market.setStatus(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        notified("Bet refused", "The market is closed");
        assertFalse(cells().get(0).findViewById(KenoViewIds.oddsButton).isEnabled());
    }

    // The cells lit while a draw's sum runs up: element, size and odd/even with their combination.
    @Test
    public void drawSumSpotlightsItsCells() throws Exception {
        openMarket();
        int[][] cases = {
                {695, 2, 9, 3, 6}, {700, 2, 10, 4, 8}, {764, 11, 2, 4, 8}, {811, 11, 0, 3, 5},
                {812, 11, 0, 4, 7}, {900, 0, 12, 4, 7}, {1001, 0, 13, 3, 5}};
        List<ViewGroup> cells = cells();
        for (int[] c : cases) {
            assertFalse(panel.accept(c[0], true));
            List<Integer> lit = new ArrayList<>();
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).isSelected()) {
                    lit.add(i);
                }
                // A lit cell stands out from the others.
                assertEquals(cells.get(i).isSelected(),
                        color(cells.get(i).findViewById(KenoViewIds.oddsButton)) == activity.getColor(R.color.bet_cell_selected));
            }
            List<Integer> expected = new ArrayList<>();
            for (int i = 1; i < c.length; i++) {
                expected.add(c[i]);
            }
            expected.sort(null);
            assertEquals("sum " + c[0], expected, lit);
        }
    }
}
