/*
 * Robolectric tests of the home screen's market grid, whose child views carry their Market as the
 * tag, or something else for the add button. Each test logs in, sets any server or Prefs state
 * before the grid is built, then drives tiles with clicks or with the touch sequence drag() sends.
 * The tile order and the deleted markets are kept in Prefs under SortedMarkets and DeletedMarkets:
 * onSaveInstanceState writes them, and a newly built home screen reads them back, which reopen()
 * and the add-market test check.
 */
package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.activity.AddMarketActivity;
import com.lanvofen.android.keno.lib.activity.HomeActivity;
import com.lanvofen.android.keno.lib.activity.HomeActivity_;
import com.lanvofen.android.keno.lib.activity.MarketActivity_;
import com.lanvofen.android.keno.lib.activity.SettingActivity;
import com.lanvofen.android.keno.lib.activity.UserPanelActivity;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class HomeTest extends KenoTestBase {

    /**
     * Every test but the add-market one starts here; that test writes its own Prefs first and so
     * calls loginToHome directly.
     */
    private HomeActivity home() throws Exception {
        // Prefs outlives a test: start from no saved order and no deletions.
        Prefs.remove("SortedMarkets");
        Prefs.remove("DeletedMarkets");
        return loginToHome();
    }

    private static ViewGroup grid(Activity home) {
        return home.findViewById(KenoViewIds.gridview);
    }

    /** The market ids of the grid's tiles in order, 0 for the add button. */
    private static List<Integer> order(Activity home) {
        List<Integer> ids = new ArrayList<>();
        ViewGroup grid = grid(home);
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            // A non-Market tag gives 0, so [2, 1, 4, 5, 6, 7, 0] reads as six markets followed by
            // the add button.
            ids.add(tag instanceof Market ? ((Market) tag).marketId : 0);
        }
        return ids;
    }

    /** Long-presses a tile and lets go at the point given in the grid's coordinates. */
    private static void drag(Activity home, View tile, float x, float y) {
        ViewGroup grid = grid(home);
        long t = SystemClock.uptimeMillis();
        // The down event lands 5 px inside the tile's top-left corner, so the touch starts on that
        // tile before the long press begins the drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                tile.getLeft() + 5, tile.getTop() + 5, 0));
        // Fails unless a long-click listener consumed the press; the move and up events below only
        // make sense as part of that drag.
        assertTrue(tile.performLongClick());
        // Move and up reuse down time t and the same point, so the drop happens exactly at (x, y)
        // in grid coordinates.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Leaves the home screen (its state saved) and opens it again. */
    private static Activity reopen(Activity home) {
        // onSaveInstanceState is protected on Activity, so it is called by reflection; it is what
        // writes the order and deletions to Prefs.
        ReflectionHelpers.callInstanceMethod(home, "onSaveInstanceState",
                ReflectionHelpers.ClassParameter.from(Bundle.class, new Bundle()));
        // The new activity gets no saved Bundle, so any order it shows can only come from Prefs.
        return Robolectric.buildActivity(HomeActivity_.class).setup().get();
    }

    @Test
    public void gridShowsATilePerMarketWithIssueOrClosedAndTicks() throws Exception {
        // Market 2 is closed on the server before login, so the grid is built with it closed as
        // the second tile.
        server.setMarketClosed(2, true);
        HomeActivity home = home();
        ViewGroup grid = grid(home);
        assertEquals(KenoRepository.getInstance().markets.size(), grid.getChildCount());
        View open = grid.getChildAt(0);
        Market market = (Market) open.getTag();
        assertEquals(market.getName(), ((TextView) open.findViewById(KenoViewIds.title)).getText().toString());
        assertEquals("No." + server.currentIssue(market.marketId),
                ((TextView) open.findViewById(KenoViewIds.subtitle)).getText().toString());
        assertTrue(open.findViewById(KenoViewIds.maskView).isEnabled());
        View closed = grid.getChildAt(1);
        assertEquals(2, ((Market) closed.getTag()).marketId);
        assertEquals(home.getString(com.lanvofen.android.keno.lib.ResourceStrings.closed),
                ((TextView) closed.findViewById(KenoViewIds.subtitle)).getText().toString());
        // The closed tile's mask is disabled, the open tile's enabled.
        assertFalse(closed.findViewById(KenoViewIds.maskView).isEnabled());
        // A closed tile takes no tap.
        closed.performClick();
        // Null means the click on the closed tile started no activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        ProgressBar bar = open.findViewById(KenoViewIds.progressBar);
        // Three tries with a real 1.1 s sleep each give the countdown time to change, bounding the
        // wait at about 3.3 s.
        advance(1000);
        int before = bar.getProgress();
        assertTrue(before > 0);
        // The bar follows the market's countdown once a second.
        for (int i = 0; i < 3 && bar.getProgress() == before; i++) {
            Thread.sleep(1100);
            advance(1000);
        }
        assertNotEquals(before, bar.getProgress());
        // Progress holds the remaining seconds; a tolerance of 1 allows for a tick between the two
        // reads.
        assertEquals(market.getRemainingSeconds(), bar.getProgress(), 1);
    }

    @Test
    public void tappingAnOpenTileOpensThatMarket() throws Exception {
        HomeActivity home = home();
        // The third tile in the default order must open the market screen with spinner position 2
        // selected.
        grid(home).getChildAt(2).performClick();
        Activity market = next(home);
        assertEquals(MarketActivity_.class, market.getClass());
        android.widget.Spinner spinner = market.findViewById(KenoViewIds.marketSpinner);
        assertEquals(2, spinner.getSelectedItemPosition());
    }

    @Test
    public void dragSwapsAndDeletesTilesAndTheOrderIsKept() throws Exception {
        HomeActivity home = home();
        ViewGroup grid = grid(home);
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        // Dropping the first tile near the bottom of the second swaps them: [1, 2, 3, ...] becomes
        // [2, 1, 3, ...].
        drag(home, first, second.getLeft() + second.getWidth() / 2f, second.getBottom() - 2);
        assertEquals(List.of(2, 1, 3, 4, 5, 6, 7), order(home));

        // The delete zone runs across the top of the grid; the add button takes the free place.
        drag(home, grid.getChildAt(2), grid.getWidth() / 2f, 2);
        // Market 3, dropped at y = 2, is removed; later tiles shift left and the add button takes
        // the last place.
        assertEquals(List.of(2, 1, 4, 5, 6, 7, 0), order(home));

        Activity again = reopen(home);
        // Holds only if both the swap and the deletion were saved and read back.
        assertEquals(List.of(2, 1, 4, 5, 6, 7, 0), order(again));
    }

    @Test
    public void addMarketBringsTheCheckedMarketsBack() throws Exception {
        // As onSaveInstanceState leaves them after two tiles were dropped on the delete zone.
        Prefs.putBoolean("V1_1_0Comp", true);
        // -1 marks the add button's place, which order() reports as 0.
        Prefs.putString("SortedMarkets", "1,2,4,6,7,-1");
        // The two deleted markets become the add screen's two rows.
        Prefs.putString("DeletedMarkets", "3,5");
        HomeActivity home = loginToHome();
        assertEquals(List.of(1, 2, 4, 6, 7, 0), order(home));
        ViewGroup grid = grid(home);
        // The last tile is the add button; its intent is reused to build the add screen.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        AddMarketActivity add = (AddMarketActivity) Robolectric.buildActivity(AddMarketActivity.class, intent)
                .setup().get();
        ListView list = add.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Checking the second row brings back market 5, the second deleted one.
        shadowOf(list).performItemClick(1);
        backFromTopBar(add, ResourceStrings.title_activity_add_market);
        // The add screen's result code and intent are handed to home by receiveResult, as
        // onActivityResult would receive them.
        shadowOf(home).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // A restored market is appended after the add button instead of taking its place.
        assertEquals(List.of(1, 2, 4, 6, 7, 0, 5), order(home));
    }

    @Test
    public void topBarButtonsOpenTheUserPanelAndTheSettings() throws Exception {
        HomeActivity home = home();
        // The top bar's left view opens the user panel and its right view opens the settings.
        home.findViewById(KenoViewIds.top_bar_left_view).performClick();
        assertEquals(UserPanelActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(KenoViewIds.top_bar_right_view).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
