package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvofen.android.keno.l8luck.R;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.activity.HomeActivity;
import com.lanvofen.android.keno.lib.activity.BaseLoginActivity;

import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.KenoServer;

/**
 * Shared set-up of the app's tests: the stand-in server on the port that api_url names, and ways to
 * let the main looper and the HTTP threads run until something happened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KenoTestBase {
    protected KenoServer server;
    /** The login screen of the last loginToHome. */
    protected static BaseLoginActivity lastLogin;

    @Before
    public void startServer() throws Exception {
        server = new KenoServer(new URL(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        // The repository outlives the test too: log out as the user would, so that this test's
        // market monitoring stops and posts no draws into the next test.
        if (KenoRepository.getInstance().user != null) {
            KenoRepository.getInstance().logoutAccount().subscribe(o -> { }, e -> { });
            try {
                waitFor("the logout", () -> KenoRepository.getInstance().user == null);
            } catch (AssertionError e) {
                // a test that cut the server off ends without it
            }
        }
        server.stop();
        // EventBus outlives the test: the screens of this test must not take the next one's events.
        for (Activity activity : STARTED) {
            if (de.greenrobot.event.EventBus.getDefault().isRegistered(activity)) {
                de.greenrobot.event.EventBus.getDefault().unregister(activity);
            }
        }
        STARTED.clear();
    }

    private static final java.util.List<Activity> STARTED = new java.util.ArrayList<>();

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher activity as the system would, from the manifest. */
    protected static Activity startLauncher() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launch);
    }

    /** Creates, starts and resumes the activity the intent names. */
    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        STARTED.add(activity);
        return activity;
    }

    /** Makes the activity again, as the system does when the screen turns; returns the new one. */
    protected static Activity recreate(Activity activity) {
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Activity again = (Activity) ((KenoApp) RuntimeEnvironment.getApplication())
                .getCurrentActivityObservable().toBlockingObservable().first();
        STARTED.add(again);
        return again;
    }

    /** Waits until the activity starts another one, and starts that one. */
    protected static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        return start(started[0]);
    }

    /** Touches the screen at its window: down at the first point, through the others, up at the last. */
    protected static void touch(View screen, float[]... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, action, points[i][0], points[i][1], 0));
        }
    }

    /** Checks the title in a list screen's top bar and leaves the screen with the bar's back button. */
    protected static void backFromTopBar(Activity screen, int title) {
        TextView titleView = screen.findViewById(KenoViewIds.top_bar_title_view);
        assertEquals(screen.getString(title), titleView.getText().toString());
        screen.findViewById(KenoViewIds.top_bar_left_view).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Logs in as demo/demo123 through the launcher, cancels the first-use lock pattern request if
     * the limit selector makes one, picks the first limit and returns the home screen (the login
     * screen, still under it, is kept in lastLogin).
     */
    protected static HomeActivity loginToHome() throws Exception {
        BaseLoginActivity login = lastLogin = (BaseLoginActivity) startLauncher();
        login.account.setText("demo");
        login.password.setText("demo123");
        login.login.performClick();
        Activity limits = next(login);
        Intent pattern = shadowOf(limits).getNextStartedActivity();
        if (pattern != null) {
            shadowOf(limits).receiveResult(pattern, Activity.RESULT_CANCELED, null);
        }
        ListView list = limits.findViewById(KenoViewIds.listView);
        shadowOf(list).performItemClick(0);
        return (HomeActivity) next(limits);
    }
}
