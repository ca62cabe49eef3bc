/*
 * Robolectric tests of start-up, login, the login screen's guide and web pages, and the limit
 * selector, run against the KenoServer that the base class starts on the api_url port. Most tests
 * start the launcher, fill or tap views, and then call next() to wait on the main looper and the
 * HTTP threads until the screen under test starts another activity, which they then start and
 * check. Prefs outlive each test, so earlierRun resets them first, and a test that needs the
 * guide, the pattern request or a saved account changes those keys itself before starting the
 * launcher. Failures are read from the ProgressHud text through hudText.
 */
package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.haibison.android.lockpattern.LockPatternActivity;
import com.lanvofen.android.keno.l8luck.R;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.activity.HomeActivity_;
import com.lanvofen.android.keno.lib.activity.LimitSelectorActivity_;
import com.lanvofen.android.keno.lib.activity.BaseLoginActivity;
import com.lanvofen.android.keno.lib.activity.WebViewActivity;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.Prefs;
import com.lanvofen.android.keno.lib.view.ProgressHud;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class LoginTest extends KenoTestBase {

    /**
     * Without this reset, a test that saved an account or turned on auto login would make the next
     * test's launcher fill its fields or log in by itself.
     */
    @Before
    public void earlierRun() {
        // Prefs outlives a test: a run after the guide and the lock pattern, with nothing stored.
        Prefs.putBoolean("DidLaunchedAlreadyn", true);
        // With this set, the limit selector starts no lock pattern request;
        // limitRowAsksForALockPatternFirstThenOpensHome clears it to get one.
        Prefs.putBoolean("DidInitializedPasscode", true);
        Prefs.putBoolean("setting_auto_login", false);
        // With no saved account, the launcher opens with empty fields, which
        // lastAccountIsFilledAndAutoLoginLogsInWhenTheLogoHasFaded relies on for its first login.
        Prefs.remove("last_user_name");
        Prefs.remove("last_user_password");
    }

    /**
     * Fills the fields but does not submit, so the caller can log in with the button or with
     * Enter.
     */
    private static BaseLoginActivity typeLogin(String account, String password) throws Exception {
        BaseLoginActivity login = (BaseLoginActivity) startLauncher();
        login.account.setText(account);
        login.password.setText(password);
        return login;
    }

    /** The text of the ProgressHud shown last, or null. */
    private static String hudText() {
        // Keeps the last ProgressHud that is still showing, so a HUD that was already dismissed is
        // not read. Returns null when none is showing, which
        // enterOnThePasswordLogsInAnEmptyFieldDoesNot takes to mean no login began.
        Dialog hud = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressHud && dialog.isShowing()) {
                hud = dialog;
            }
        }
        return hud == null ? null : ((TextView) hud.findViewById(KenoViewIds.tv_progress_hud)).getText().toString();
    }

    private static String barTitle(Activity activity) {
        return ((TextView) activity.findViewById(KenoViewIds.top_bar_title_view)).getText().toString();
    }

    @Test
    public void startCleansTmpSetsUpLoggingAndTracksTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(KenoApp.class, app.getClass());
        // Leftovers of an earlier run in the tmp folder are gone after the application starts.
        File tmp = app.getDir("tmp", 0);
        // A non-empty subfolder and a loose file, so the check below passes only if onCreate
        // empties the tmp folder recursively.
        assertTrue(new File(tmp, "dir").mkdir());
        assertTrue(new File(new File(tmp, "dir"), "a.apk").createNewFile());
        assertTrue(new File(tmp, "b.txt").createNewFile());
        // Runs the application's start-up a second time, now with the leftovers in place.
        app.onCreate();
        assertEquals(0, tmp.listFiles().length);
        assertNotNull(Logs.logger);
        assertTrue(new File(app.getCacheDir(), "log.txt").exists());

        Activity launcher = startLauncher();
        // The manifest's launcher is the app package's LoginActivityImp_, not the library's login
        // screen.
        assertEquals(LoginActivityImp_.class, launcher.getClass());
        // The first item the current-activity observable gives back is the activity just started.
        assertEquals(launcher, ((KenoApp) app).getCurrentActivityObservable().toBlockingObservable().first());
    }

    @Test
    public void loginButtonLogsInAndOpensTheLimitSelector() throws Exception {
        BaseLoginActivity login = typeLogin("demo", "demo123");
        login.login.performClick();
        Activity limits = next(login);
        assertEquals(LimitSelectorActivity_.class, limits.getClass());
        // Four limits from request 44 and the footer with the balance from request 13.
        ListView list = limits.findViewById(KenoViewIds.listView);
        // Four limit rows plus the footer row. Row 1 is the second limit, B, and row 4 is the
        // footer.
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("B", ((TextView) row.findViewById(KenoViewIds.tv_level)).getText().toString());
        assertEquals("Min 50", ((TextView) row.findViewById(KenoViewIds.tv_min)).getText().toString());
        assertEquals("Max 5000", ((TextView) row.findViewById(KenoViewIds.tv_max)).getText().toString());
        View footer = list.getAdapter().getView(4, null, list);
        assertEquals("1,000.00", ((TextView) footer.findViewById(KenoViewIds.tv_balance)).getText().toString());
    }

    // The library's own login screen (for a build without the app) binds its views with its own listeners.
    @Test
    public void libraryLoginScreenLogsInToo() throws Exception {
        // Named directly because the launcher intent would open the app's subclass instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.lanvofen.android.keno.lib.activity.LoginActivityImp_.class);
        BaseLoginActivity login = (BaseLoginActivity) start(intent);
        login.autologin.setChecked(true);
        // Checking the switch writes the pref at once, before any login.
        assertTrue(Prefs.getBoolean("setting_auto_login"));
        login.account.setText("demo");
        login.password.setText("demo123");
        login.login.performClick();
        assertEquals(LimitSelectorActivity_.class, next(login).getClass());
    }

    @Test
    public void wrongPasswordShowsTheLoginFailureAndStoresNothing() throws Exception {
        BaseLoginActivity login = typeLogin("demo", "wrong");
        login.login.performClick();
        // The failure arrives on an HTTP thread, so the test polls until the HUD shows the failure
        // text. It then checks that no screen was started and no account was saved.
        waitFor("the login failure", () -> "Wrong account or password".equals(hudText()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Prefs.getString("last_user_name"));
    }

    /**
     * A key down followed by a key up, as a hardware Enter key sends them.
     */
    private static void pressEnter(View view) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void enterOnThePasswordLogsInAnEmptyFieldDoesNot() throws Exception {
        BaseLoginActivity login = typeLogin("demo", "");
        pressEnter(login.password);
        // 100 ms of looper time gives a login time to start. With the password empty, no HUD may
        // appear.
        advance(100);
        assertNull(hudText());
        login.password.setText("demo123");
        pressEnter(login.password);
        assertEquals(LimitSelectorActivity_.class, next(login).getClass());
    }

    @Test
    public void lastAccountIsFilledAndAutoLoginLogsInWhenTheLogoHasFaded() throws Exception {
        BaseLoginActivity login = typeLogin("player", "player123");
        login.login.performClick();
        // Waiting for the limit selector makes sure the login finished and its prefs were written
        // before the next launch.
        next(login);
        // Without auto login only the account comes back, and no password is kept.
        assertNull(Prefs.getString("last_user_password"));
        login = (BaseLoginActivity) startLauncher();
        assertEquals("player", login.account.getText().toString());
        assertEquals("", login.password.getText().toString());
        login.password.setText("player123");
        login.autologin.setChecked(true);
        login.login.performClick();
        next(login);
        // Restart: the switch is remembered, the password filled, and the faded logo logs in.
        login = (BaseLoginActivity) startLauncher();
        assertTrue(login.autologin.isChecked());
        assertEquals("player123", login.password.getText().toString());
        // Auto login does not start at once; it waits for the logo to fade.
        assertNull(shadowOf(login).getNextStartedActivity());
        // 3400 ms of looper time runs the fade to alpha 0. next() then finds the limit selector
        // that auto login started.
        advance(3400);
        assertEquals(0f, login.logo.getAlpha(), 0f);
        assertEquals(LimitSelectorActivity_.class, next(login).getClass());
    }

    @Test
    public void guideIsRemovedAfterDraggingPastItsLastPage() throws Exception {
        // Turns the three-page guide on for this launch only.
        Prefs.putBoolean("DidLaunchedAlreadyn", false);
        BaseLoginActivity login = (BaseLoginActivity) startLauncher();
        View pager = login.guidePager;
        assertEquals(3, login.guidePager.getAdapter().getCount());
        login.guidePager.setCurrentItem(2, false);
        advance(100);
        // Reaching the last page is not enough to mark the guide as seen; only dragging past it
        // does.
        assertFalse(Prefs.getBoolean("DidLaunchedAlreadyn"));
        // A finger dragging left on the last page.
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px from the right edge at mid-height. Five moves of 40 px, 20 ms
        // apart, then a release 200 px left of the start at 120 ms, make a fast left swipe past
        // page 2.
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - 40 * i, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 200, y, 0));
        // 600 ms is enough for the swipe to settle. After it, the pref is set and the pager is
        // removed from the layout and from the field.
        advance(600);
        assertTrue(Prefs.getBoolean("DidLaunchedAlreadyn"));
        assertNull(pager.getParent());
        assertNull(login.guidePager);
        // The next start shows no guide.
        assertNull(((BaseLoginActivity) startLauncher()).guidePager);
    }

    @Test
    public void forgotPasswordAndSignUpOpenTheirPages() throws Exception {
        Activity login = startLauncher();
        // The login screen stays open under each web page, so next(login) is called again after
        // the second click.
        login.findViewById(R.id.forgotPassword).performClick();
        Activity web = next(login);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals(login.getString(R.string.forgot_password_url),
                shadowOf((WebView) web.findViewById(KenoViewIds.webView)).getLastLoadedUrl());
        assertEquals(login.getString(R.string.forgot_password), barTitle(web));
        login.findViewById(R.id.signUp).performClick();
        web = next(login);
        assertEquals(login.getString(R.string.sign_up_url),
                shadowOf((WebView) web.findViewById(KenoViewIds.webView)).getLastLoadedUrl());
    }

    @Test
    public void webViewButtonsTitleAndBackWalkTheHistory() throws Exception {
        Activity login = startLauncher();
        login.findViewById(R.id.signUp).performClick();
        WebViewActivity web = (WebViewActivity) next(login);
        WebView view = web.findViewById(KenoViewIds.webView);
        ShadowWebView page = shadowOf(view);
        View previous = web.findViewById(KenoViewIds.previous);
        View nextButton = web.findViewById(KenoViewIds.next);
        String first = login.getString(R.string.sign_up_url);
        String second = login.getString(R.string.forgot_password_url);
        // A link in the page leads on; Robolectric's WebView keeps the history the test gives it
        // and reports the URL as the page's title.
        page.pushEntryToHistory(first);
        page.performSuccessfulPageLoadClientCallbacks();
        view.loadUrl(second);
        page.pushEntryToHistory(second);
        advance(100);
        assertEquals(second, barTitle(web));
        assertTrue(previous.isEnabled());
        assertFalse(nextButton.isEnabled());

        previous.performClick();
        advance(100);
        assertEquals(first, view.getUrl());
        nextButton.performClick();
        advance(100);
        assertEquals(second, view.getUrl());

        web.findViewById(KenoViewIds.refresh).performClick();
        // Refresh calls WebView.reload exactly once; the action button hands the current URL to
        // ACTION_VIEW.
        assertEquals(1, page.getReloadInvocations());
        web.findViewById(KenoViewIds.action).performClick();
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(second, browser.getDataString());

        // Back walks the history first, then leaves.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        advance(100);
        assertEquals(first, view.getUrl());
        assertFalse(web.isFinishing());
        // At the first entry, a full key down and key up of back leaves the screen.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void limitRowAsksForALockPatternFirstThenOpensHome() throws Exception {
        // Both flags off make the limit selector ask for a new pattern as soon as it starts,
        // before any row is tapped.
        Prefs.putBoolean("DidInitializedPasscode", false);
        Prefs.putBoolean("setting_lock_pattern", false);
        BaseLoginActivity login = typeLogin("demo", "demo123");
        login.login.performClick();
        Activity limits = next(login);
        Intent pattern = shadowOf(limits).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, pattern.getAction());
        // Answering RESULT_OK turns lock pattern on and marks the passcode as set up.
        shadowOf(limits).receiveResult(pattern, Activity.RESULT_OK, null);
        assertTrue(Prefs.getBoolean("setting_lock_pattern"));
        assertTrue(Prefs.getBoolean("DidInitializedPasscode"));

        ListView list = limits.findViewById(KenoViewIds.listView);
        // Row 2 is the third limit. Picking it starts home and finishes the selector, and by then
        // the repository holds the server's 7 markets.
        shadowOf(list).performItemClick(2);
        Activity home = next(limits);
        assertEquals(HomeActivity_.class, home.getClass());
        assertTrue(limits.isFinishing());
        assertEquals(7, KenoRepository.getInstance().markets.size());
    }

    @Test
    public void refusedLimitShowsTheErrorAndStays() throws Exception {
        // Row 2 below is limit C (row 1 is B), so this refusal hits the row that is tapped.
        server.refuseLimit("C");
        BaseLoginActivity login = typeLogin("demo", "demo123");
        login.login.performClick();
        Activity limits = next(login);
        ListView list = limits.findViewById(KenoViewIds.listView);
        shadowOf(list).performItemClick(2);
        waitFor("the refusal", () -> "The limit could not be chosen".equals(hudText()));
        // After the refusal, no screen is started and the selector stays open, so another limit
        // can still be picked.
        assertNull(shadowOf(limits).getNextStartedActivity());
        assertFalse(limits.isFinishing());
    }
}
