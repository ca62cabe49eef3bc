/*
 * Tests the app's update flow under Robolectric: the version offered at launch, a forced offer and
 * the install of its finished download, skipping a version, and the check row in the settings.
 * Each test starts as a fresh run. It clears UpdateManager's static instance field by reflection,
 * removes the IgnoredVersion pref and resets the recorded alert dialogs. newRunKeepingPrefs
 * repeats this in the middle of a test but keeps the prefs, so a skipped version carries into the
 * next run. The base class's server is told what to answer through setUpdate, and the tests then
 * read the dialog, the DownloadManager shadow, the DownloadId pref and the manager's state field.
 */
package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.UpdateManager;
import com.lanvofen.android.keno.lib.activity.SettingActivity;
import com.lanvofen.android.keno.lib.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class UpdateTest extends KenoTestBase {
    /** UpdateManager keeps one check a run in a static: each test is a new run. */
    @Before
    public void newRun() throws Exception {
        // getDeclaredField with setAccessible reaches the static field whatever its access.
        // Setting it to null drops the manager kept from the previous test, together with the
        // check it already made.
        java.lang.reflect.Field instance = UpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A version skipped in an earlier test would otherwise suppress the offer these tests
        // expect.
        Prefs.remove("IgnoredVersion");
        // Without the reset, getLatestAlertDialog could return a dialog from an earlier test, both
        // in updateDialog and in the null assertions.
        ShadowAlertDialog.reset();
    }

    /**
     * The one-element array lets the lambda hand back the dialog it found, since a lambda may only
     * capture effectively final locals. Requiring isShowing passes over a dialog that was already
     * dismissed.
     */
    private static AlertDialog updateDialog() {
        AlertDialog[] dialog = new AlertDialog[1];
        waitFor("the update dialog", () -> (dialog[0] = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog()) != null
                && dialog[0].isShowing());
        return dialog[0];
    }

    // The login screen checks update_url once; a newer version offers update / cancel /
    // skip, and "update" downloads ApkURL with DownloadManager.
    @Test
    public void loginScreenOffersTheNewerVersionAndUpdateDownloadsIt() throws Exception {
        startLauncher();
        AlertDialog dialog = updateDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The spaces around 1.1 require the version as a separate word, not part of a longer
        // number. The message itself is passed as the failure text.
        assertTrue(message, message.contains(" 1.1 ") && message.contains("Version 1.1 of the stand-in"));
        // With the server's default answer the offer is not forced, so both cancel (negative) and
        // skip (neutral) are visible.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        // The id comes from the DownloadId pref, so the lookup succeeds only if the app stored the
        // id of the request it enqueued.
        long id = Prefs.getLong("DownloadId");
        assertEquals("http://127.0.0.1:18080/apk", shadowOf(shadow.getRequest(id)).getUri().toString());
        assertFalse(dialog.isShowing());
    }

    // A forced version offers "update" alone; the receiver installs the finished download.
    @Test
    @Config(shadows = FinishedDownload.class)
    public void forcedUpdateHasNoCancelOrSkipAndTheFinishedFileIsInstalled() throws Exception {
        // This answer makes the offer forced, as the GONE checks on cancel and skip below assert.
        server.setUpdate(2, "1");
        startLauncher();
        AlertDialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        // After "update", a forced offer is expected to leave a ProgressDialog up while the
        // download runs.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        // The finished download closes the progress dialog.
        RuntimeEnvironment.getApplication().getContentResolver()
                .notifyChange(android.net.Uri.parse("content://downloads/my_downloads/"), null);
        // The content change happens while FinishedDownload answers every query with a successful
        // row, so the progress dialog is expected to close here.
        advance(100);
        assertFalse(progress.isShowing());

        Application app = RuntimeEnvironment.getApplication();
        // Clearing the earlier starts means the next started activity read below can only come
        // from the broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, Prefs.getLong("DownloadId")));
        advance(100);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file:///sdcard/Download/keno.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Robolectric's download cursor lacks the file name and type: every query finds this finished file. */
    @Implements(DownloadManager.class)
    public static class FinishedDownload extends ShadowDownloadManager {
        /**
         * The query argument is ignored, so any download id gets the same single row. A new cursor
         * is built on each call, so closing one does not affect the next query.
         */
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_LOCAL_FILENAME, DownloadManager.COLUMN_MEDIA_TYPE});
            cursor.addRow(new Object[] {DownloadManager.STATUS_SUCCESSFUL, "/sdcard/Download/keno.apk",
                    "application/vnd.android.package-archive"});
            return cursor;
        }
    }

    // "Skip" remembers the version: the next run's check offers nothing; nor does the same version.
    @Test
    public void skippedOrSameVersionIsNotOffered() throws Exception {
        startLauncher();
        updateDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        advance(100);
        // Keeping the prefs keeps whatever the skip stored, while the cleared instance makes the
        // launcher check again.
        newRunKeepingPrefs();
        startLauncher();
        // Waiting for state 4 before asserting that no dialog appeared keeps the assertion from
        // passing merely because the check had not answered yet.
        waitFor("the check", () -> state() == 4);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // The server now answers with the app's own version, the second case the test covers.
        server.setUpdate(1, "0");
        newRunKeepingPrefs();
        startLauncher();
        waitFor("the check", () -> state() == 4);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    // Settings' check: the dialog and "update to" for a newer version, the latest-version answer
    // for the same one, an error when update_url fails.
    @Test
    public void settingsCheckShowsTheDialogTheLatestVersionOrAnError() throws Exception {
        SettingActivity settings = checkFromSettings();
        updateDialog();
        assertEquals("Update to 1.1", versionRow(settings));

        server.setUpdate(1, "0");
        newRunKeepingPrefs();
        settings = checkFromSettings();
        // For the same version no dialog is raised; the answer shows in row 7 instead.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("This is the latest version", versionRow(settings));

        // This answer makes update_url fail, so the check ends in a dialog titled Error.
        server.setUpdate(0, null);
        newRunKeepingPrefs();
        settings = checkFromSettings();
        assertEquals("Error", shadowOf(updateDialog()).getTitle().toString());
    }

    /** Opens the settings, lets their first check end, then taps the check row. */
    private static SettingActivity checkFromSettings() throws Exception {
        // Only create runs here; the remaining lifecycle steps follow after the pause below.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).create();
        // The answer waits for the main thread, as while a screen starts: a garbage collection
        // meanwhile does not lose it.
        Thread.sleep(500);
        System.gc();
        SettingActivity settings = controller.start().postCreate(null).resume().visible().get();
        // The check begun on opening must get past state 1 before the row is tapped, so its result
        // is not mistaken for the tap's.
        waitFor("the check on opening", () -> state() > 1);
        // Any dialog raised by the check on opening is forgotten, so callers see only what the tap
        // brings.
        ShadowAlertDialog.reset();
        // Position 7 is the check row, the same row versionRow reads.
        shadowOf(settings.getListView()).performItemClick(7);
        advance(100);
        return settings;
    }

    /**
     * Builds row 7 afresh from the adapter, with no view to reuse, and returns its detail text. It
     * therefore reads the adapter's current data regardless of what the list has laid out.
     */
    private static String versionRow(SettingActivity settings) {
        ListView list = settings.getListView();
        View row = list.getAdapter().getView(7, null, list);
        return ((TextView) row.findViewById(KenoViewIds.detailTextView)).getText().toString();
    }

    /**
     * Reads the int field state of the current manager by reflection. A reflection failure becomes
     * an AssertionError, so the waitFor conditions can call this without handling checked
     * exceptions.
     */
    private static int state() {
        try {
            java.lang.reflect.Field state = UpdateManager.class.getDeclaredField("state");
            state.setAccessible(true);
            return state.getInt(UpdateManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Works like newRun but leaves the prefs alone. It also clears KenoApp's locked flag before
     * the launcher or settings start again.
     */
    private static void newRunKeepingPrefs() throws Exception {
        java.lang.reflect.Field instance = UpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowAlertDialog.reset();
        com.lanvofen.android.keno.lib.KenoApp.getInstance().locked = false;
    }
}
