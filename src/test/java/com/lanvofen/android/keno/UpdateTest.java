package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lanvofen.android.keno.lib.UpdateManager;
import com.lanvofen.android.keno.lib.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class UpdateTest extends KenoTestBase {
    /** UpdateManager keeps one check a run in a static: each test is a new run. */
    @Before
    public void newRun() throws Exception {
        java.lang.reflect.Field instance = UpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Prefs.remove2("IgnoredVersion");
        ShadowAlertDialog.reset();
    }

    private static AlertDialog updateDialog() {
        AlertDialog[] dialog = new AlertDialog[1];
        waitFor("the update dialog", () -> (dialog[0] = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog()) != null
                && dialog[0].isShowing());
        return dialog[0];
    }

    // Job 20: the login screen checks update_url once; a newer version offers update / cancel /
    // skip, and "update" downloads ApkURL with DownloadManager.
    @Test
    public void loginScreenOffersTheNewerVersionAndUpdateDownloadsIt() throws Exception {
        startLauncher();
        AlertDialog dialog = updateDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains(" 1.1 ") && message.contains("Version 1.1 of the stand-in"));
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        long id = Prefs.getLong("DownloadId");
        assertEquals("http://127.0.0.1:18080/apk", shadowOf(shadow.getRequest(id)).getUri().toString());
        assertFalse(dialog.isShowing());
    }

    // "Skip" remembers the version: the next run's check offers nothing.
    @Test
    public void skippedVersionIsNotOfferedAgain() throws Exception {
        startLauncher();
        updateDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        advance(100);
        newRunKeepingPrefs();
        startLauncher();
        java.lang.reflect.Field state = UpdateManager.class.getDeclaredField("state");
        state.setAccessible(true);
        waitFor("the check", () -> {
            try {
                return state.getInt(UpdateManager.getInstance()) == 4;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void newRunKeepingPrefs() throws Exception {
        java.lang.reflect.Field instance = UpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowAlertDialog.reset();
        com.lanvofen.android.keno.lib.KenoApp.getInstance().locked = false;
    }
}
