/*
 * Drives the user panel, the settings screen, About and the lock pattern screen under Robolectric
 * after a login through the base class. Screens are opened from the intents that taps record in
 * their shadows and built with Robolectric controllers. Where a test needs its own lifecycle
 * order, screens are driven directly through Instrumentation instead. Lists are worked by fixed
 * positions. In the panel, the header is at 0, deposit at 2, change limit at 4, skins at 5 and the
 * button row at 6. In the settings, the sound switch is at 0, lock pattern at 4 and About at 6.
 * The coming-back test turns the setting_lock_pattern pref on and drives KenoApp.setLockState,
 * then turns the pref off again in a finally block.
 */
package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.haibison.android.lockpattern.LockPatternActivity;
import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.KenoApp;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.activity.AboutActivity_;
import com.lanvofen.android.keno.lib.activity.HomeActivity;
import com.lanvofen.android.keno.lib.activity.LimitSelectorActivity_;
import com.lanvofen.android.keno.lib.activity.BaseLoginActivity;
import com.lanvofen.android.keno.lib.activity.SettingActivity;
import com.lanvofen.android.keno.lib.activity.UserPanelActivity;
import com.lanvofen.android.keno.lib.activity.WebViewActivity;
import com.lanvofen.android.keno.lib.util.Prefs;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user panel, the settings, About and the lock pattern asked for on coming back. */
public class UserPanelTest extends KenoTestBase {

    /**
     * Taps the home screen's top bar left view, takes the intent it started and builds the panel
     * from it; setup runs the panel up to visible. The controller is returned so a test can drive
     * later lifecycle steps.
     */
    private static ActivityController<UserPanelActivity> panel(HomeActivity home) {
        home.findViewById(KenoViewIds.top_bar_left_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(UserPanelActivity.class, intent).setup();
    }

    /**
     * A new row from the adapter with no view to reuse, so rows can be read whatever the list has
     * laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickRow(ListView list, int position) {
        shadowOf(list).performItemClick(position);
    }

    /**
     * getNextStartedActivity consumes the intent, so each call checks the next start. The page
     * address travels in EXTRA_TEXT.
     */
    private static String webUrl(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The activity the session's end started, when it is the login screen. */
    private static void assertLoginStartedFrom(Activity from) {
        // The array hands the intent found inside the lambda back out, since the lambda can
        // capture only effectively final locals.
        Intent[] started = new Intent[1];
        waitFor("the login screen", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // isAssignableFrom accepts any subclass of BaseLoginActivity, so whichever login screen
        // the app uses passes.
        assertTrue(BaseLoginActivity.class.isAssignableFrom(classOf(started[0])));
        // A null user shows the session was ended, not only that a screen was opened.
        assertNull(KenoRepository.getInstance().user);
    }

    /**
     * A missing class fails the test as an AssertionError rather than a checked exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws a pattern on the lock pattern screen by tapping its cells, then confirms. */
    private static void draw(Activity lock, int... cells) {
        // Cells are indexes into the Buttons found in the decor view, in depth-first child order.
        // For example, draw(lock, 0, 1, 2, 5) taps the first, second, third and sixth of them. The
        // button at index 10 of that order is tapped to confirm.
        List<Button> buttons = new ArrayList<>();
        collect(lock.getWindow().getDecorView(), buttons);
        for (int cell : cells) {
            buttons.get(cell).performClick();
        }
        buttons.get(10).performClick();
    }

    /**
     * Depth-first walk that adds each Button and descends only into ViewGroups, keeping the
     * children's order.
     */
    private static void collect(View view, List<Button> buttons) {
        if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }

    @Test
    public void panelShowsTheUserAndRefreshesTheBalanceAfterAWebPage() throws Exception {
        ActivityController<UserPanelActivity> controller = panel(loginToHome());
        UserPanelActivity panel = controller.get();
        ListView list = panel.getListView();
        // Row 0 is the header, holding the user's name and balance.
        View header = row(list, 0);
        assertEquals("demo", ((TextView) header.findViewById(KenoViewIds.nameTextView)).getText().toString());
        TextView balance = header.findViewById(KenoViewIds.balanceTextView);
        // The balance is shown with grouping and two decimals, so 1234.5 from the server appears
        // below as "1,234.50".
        assertEquals("1,000.00", balance.getText().toString());

        // Transfer, deposit and withdraw rows, then change limit, skins and the buttons.
        assertEquals(7, list.getAdapter().getCount());
        // Row 2 opens the deposit page in WebViewActivity.
        clickRow(list, 2);
        assertEquals(panel.getString(ResourceStrings.deposit_url), webUrl(panel));
        server.setBalance("demo", 1234.5);
        // Pause through resume imitates coming back from the web page, after the server's balance
        // has been changed.
        controller.pause().stop().restart().start().resume();
        // balance belongs to the header built before the change, so this passes only if that same
        // TextView gets the new amount.
        waitFor("the balance refreshed", () -> "1,234.50".equals(balance.getText().toString()));

        // Row 6 holds the buttons; button opens the contact page.
        row(list, 6).findViewById(KenoViewIds.button).performClick();
        assertEquals(panel.getString(ResourceStrings.contact_url), webUrl(panel));
        backFromTopBar(panel, ResourceStrings.title_activity_user_panel);
    }

    @Test
    public void changeLimitLogsOutAndTheLoginScreenLogsInAgain() throws Exception {
        UserPanelActivity panel = panel(loginToHome()).get();
        // The login activity from loginToHome is kept, so it can be driven again below.
        BaseLoginActivity login = lastLogin;

        // Row 4 is change limit; the positive button of its confirmation dialog ends the session.
        clickRow(panel.getListView(), 4);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoginStartedFrom(panel);
        // The login screen under the others comes back to the front and logs in again.
        new Instrumentation().callActivityOnRestart(login);
        // Restart and start are called on the same login instance that stayed under the other
        // screens, not through a controller.
        new Instrumentation().callActivityOnStart(login);
        assertEquals(LimitSelectorActivity_.class, next(login).getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSkinChangesTheBackgroundOfEveryScreen() throws Exception {
        HomeActivity home = loginToHome();
        UserPanelActivity panel = panel(home).get();
        ViewGroup skins = (ViewGroup) row(panel.getListView(), 5);
        // Child 3 of the skins row picks bg_3.
        skins.getChildAt(3).performClick();
        assertEquals(DrawableRes.bg_3, shadowOf(panel.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        // The home screen, opened before the change, gets the same background, so a skin reaches
        // screens that are already open.
        assertEquals(DrawableRes.bg_3, shadowOf(home.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        // A second opening reads the skins' cached thumbnails.
        backFromTopBar(panel, ResourceStrings.title_activity_user_panel);
        panel = panel(home).get();
        skins = (ViewGroup) row(panel.getListView(), 5);
        // On the second opening of the panel, child 0 returns the background to bg_0.
        skins.getChildAt(0).performClick();
        assertEquals(DrawableRes.bg_0, shadowOf(home.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    @Test
    public void logoutButtonLogsOutToTheLoginScreen() throws Exception {
        UserPanelActivity panel = panel(loginToHome()).get();
        // button2 of row 6 is the logout button.
        row(panel.getListView(), 6).findViewById(KenoViewIds.button2).performClick();
        assertLoginStartedFrom(panel);
    }

    @Test
    public void settingsSwitchesAreKeptAndLockPatternNeedsAPattern() throws Exception {
        HomeActivity home = loginToHome();
        home.findViewById(KenoViewIds.top_bar_right_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        SettingActivity settings = controller.get();
        ListView list = settings.getListView();
        // The sound value before the tap is kept, so the test works whichever value an earlier
        // test left.
        boolean sound = Prefs.getBoolean("setting_sound");
        ((Switch) list.getChildAt(0).findViewById(KenoViewIds.switch1)).performClick();
        ((Switch) list.getChildAt(4).findViewById(KenoViewIds.switch1)).performClick();
        // Turning the lock pattern switch on (row 4) starts LockPatternActivity with action a_3.
        Intent create = shadowOf(settings).getNextStartedActivity();
        assertEquals(LockPatternActivity.a_3, create.getAction());
        // A cancelled result must leave the lock pattern setting off, as asserted after the screen
        // is destroyed.
        shadowOf(settings).receiveResult(create, Activity.RESULT_CANCELED, null);
        backFromTopBar(settings, ResourceStrings.title_activity_setting);
        // The prefs are checked after destroy, so the toggles must outlast the screen.
        controller.pause().stop().destroy();
        assertEquals(!sound, Prefs.getBoolean("setting_sound"));
        assertFalse(Prefs.getBoolean("setting_lock_pattern"));
        // Push set unlike sound, so that a value carried from row 1 to row 0 shows below.
        Prefs.putBoolean("setting_push", sound);

        // The same intent opens a new settings screen, which must read the kept values.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ListView list2 = again.getListView();
        assertEquals(!sound, ((Switch) list2.getChildAt(0).findViewById(KenoViewIds.switch1)).isChecked());
        ((Switch) list2.getChildAt(4).findViewById(KenoViewIds.switch1)).performClick();
        // This time the pattern screen is actually run. Drawing the same pattern twice is expected
        // to finish it, and its result code is then handed back to the settings.
        Intent create2 = shadowOf(again).getNextStartedActivity();
        Activity lock = Robolectric.buildActivity(LockPatternActivity.class, create2).setup().get();
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        shadowOf(again).receiveResult(create2, shadowOf(lock).getResultCode(), null);
        assertTrue(((Switch) list2.getChildAt(4).findViewById(KenoViewIds.switch1)).isChecked());
        // A switch rebound to another row, as a recycled view is, leaves its old row as it was.
        View first = list2.getChildAt(0);
        // Example: if sound was false before the first tap, row 0 shows true and push is false.
        // Binding the view to row 1 and back must not carry false into row 0.
        list2.getAdapter().getView(1, first, list2);
        list2.getAdapter().getView(0, first, list2);
        assertEquals(!sound, ((Switch) first.findViewById(KenoViewIds.switch1)).isChecked());

        // Row 6 opens About.
        clickRow(list2, 6);
        assertEquals(AboutActivity_.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPage() throws Exception {
        AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The version row shows the package's versionName with a "v" in front.
        assertEquals("v" + version, ((TextView) about.findViewById(KenoViewIds.versionName)).getText().toString());
        about.findViewById(KenoViewIds.privacy).performClick();
        assertEquals(about.getString(ResourceStrings.about_clause_url), webUrl(about));
    }

    /** Comes back from the background with the lock pattern on and draws the given pattern. */
    private static void comeBackAndDraw(Activity screen, int... cells) throws Exception {
        // Setting the lock state to 1 and then 0 is how the test makes the app leave and come
        // back. With the setting on, this is expected to start LockPatternActivity in compare
        // mode.
        KenoApp app = KenoApp.getInstance();
        app.setLockState(1);
        app.setLockState(0);
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, ask.getAction());
        // The screen is paused by hand because the lock screen is started over it outside a
        // controller.
        new Instrumentation().callActivityOnPause(screen);
        ActivityController<LockPatternActivity> lock = Robolectric.buildActivity(LockPatternActivity.class, ask).setup();
        draw(lock.get(), cells);
        closeOver(lock, screen);
    }

    /** Lets a finished lock pattern screen go, back to the screen under it. */
    private static void closeOver(ActivityController<LockPatternActivity> lock, Activity screen) {
        // The order follows Android's when a top activity finishes: the top one pauses, the one
        // below resumes, then the top one stops and is destroyed.
        assertTrue(lock.get().isFinishing());
        lock.pause();
        new Instrumentation().callActivityOnResume(screen);
        lock.stop().destroy();
    }

    @Test
    public void lockPatternOnComingBackRightGoesOnWrongLogsOut() throws Exception {
        HomeActivity home = loginToHome();
        // A pattern is created first by running the create screen directly with
        // ACTION_CREATE_PATTERN; drawing it twice enters and confirms it.
        ActivityController<LockPatternActivity> create = Robolectric.buildActivity(LockPatternActivity.class,
                new Intent(LockPatternActivity.ACTION_CREATE_PATTERN)).setup();
        draw(create.get(), 0, 4, 8, 7);
        draw(create.get(), 0, 4, 8, 7);
        closeOver(create, home);
        // The lock setting goes on only after the pattern exists. The finally block turns it off
        // even if an assertion fails.
        Prefs.putBoolean("setting_lock_pattern", true);
        try {
            comeBackAndDraw(home, 0, 4, 8, 7);
            // Idling the main looper runs posted work, so an unexpected logout would show up
            // before the checks.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNotNull(KenoRepository.getInstance().user);
            assertNull(shadowOf(home).getNextStartedActivity());

            // A different pattern ends the session and opens the login screen with the password
            // field emptied.
            comeBackAndDraw(home, 0, 1, 2, 3);
            assertLoginStartedFrom(home);
            assertEquals("", lastLogin.password.getText().toString());
        } finally {
            Prefs.putBoolean("setting_lock_pattern", false);
        }
    }
}
