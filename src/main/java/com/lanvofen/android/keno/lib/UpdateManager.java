/*
 * Singleton that drives the in-app update flow. getUpdateObservable() starts one shared, replayed
 * check whose result reaches onUpdateChecked(), which decides from package name, version and
 * skipped versions whether to prompt. Because the instance subscribes to the app's
 * current-activity observable on creation, the prompt and the forced-download progress dialog are
 * rebuilt on each newly emitted Activity. Button clicks enqueue a DownloadManager download, record
 * a skipped version or cancel, and reset() tears down dialogs and the download observer and
 * returns to idle, state 4.
 */
package com.lanvofen.android.keno.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lanvofen.android.keno.lib.model.UpdateModel;
import com.lanvofen.android.keno.lib.util.AppInfo;
import com.lanvofen.android.keno.lib.util.Prefs;
import com.lanvofen.android.keno.lib.util.Res;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;

public final class UpdateManager implements DialogInterface.OnClickListener, Action1 {

    /**
     * 1: checking, 2: asking to update, 3: forced download running, 4: idle
     */
    int state;
    private static UpdateManager instance;

    /**
     * Created and subscribed to activity changes only on the first call; later calls return the
     * same instance.
     */
    public static UpdateManager getInstance() {
        if (null == instance) {
            instance = new UpdateManager();
            KenoApp.getInstance().getCurrentActivityObservable().subscribe(instance);
        }
        return instance;
    }

    /**
     * 下载中的文件ID
     * 用来关联下载的文件和数据库
     */
    long downloadId;

    /**
     * Last check result, stored even when null; state 2 is set only for a non-null model, and the
     * prompt and click paths read it only in that case.
     */
    private UpdateModel updateModel;

    /**
     * 当前的Activity
     */
    private Activity activity;

    /**
     * The current prompt; onClick ignores clicks coming from any other dialog.
     */
    private AlertDialog alertDialog;

    /**
     * Package-visible so DownloadObserver can check and update it; set only while a forced
     * download is being shown.
     */
    ProgressDialog progressDialog;

    /**
     * Registered only for forced updates and unregistered by reset().
     */
    private ContentObserver downloadObserver;

    /**
     * Stores the newest Activity and re-creates on it whatever UI the state needs, since a dialog
     * is tied to the Activity that built it. A null Activity is stored but shows nothing; states 1
     * and 4 show nothing either.
     */
    private void onActivityAvailable(Activity currentActivity) {
        activity = currentActivity;
        if (null == activity) {
            return;
        }
        switch (state) {
            case 2:
                // The old prompt may belong to a finished Activity, so dismissal errors are
                // swallowed and the reference is dropped either way.
                if (null != alertDialog) {
                    try {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    } catch (Throwable e) {
                        //ignored
                    } finally {
                        alertDialog = null;
                    }
                }
                // The format is filled with the app name, the new versionName and the installed
                // versionName; a non-empty updateDescription appends a what's-new section.
                UpdateModel model = updateModel;
                String message = Res.getFormattedString(R.string.update_alert_message_format,
                        Res.getString(R.string.app_name), model.versionName,
                        AppInfo.getInstance().versionName);
                String releaseNote = model.updateDescription;
                if (!releaseNote.isEmpty()) {
                    message += Res.getFormattedString(R.string.update_alert_whatsnew_format, releaseNote);
                }
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(activity)
                                .setCancelable(false)
                                .setTitle(R.string.update_alert_title)
                                .setMessage(message)
                                .setPositiveButton(R.string.update_alert_button_update, this);
                // A forced update gets only the update button, and with setCancelable(false) the
                // prompt cannot be closed any other way.
                if (!updateModel.isForceUpdate()) {
                    builder.setNegativeButton(R.string.update_alert_button_cancel, this)
                            .setNeutralButton(R.string.update_alert_button_skip, this);
                }
                alertDialog = builder.create();
                alertDialog.show();

                break;
            case 3:
                showProgressDialog();
                break;
        }
    }

    /**
     * Replaces any earlier progress dialog with a fresh indeterminate horizontal one on the
     * current Activity; DownloadObserver later switches it to byte counts.
     */
    private void showProgressDialog() {
        if (null != progressDialog) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Throwable e) {
                //ignored
            } finally {
                progressDialog = null;
            }
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.downloading);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    /**
     * Cached shared check; null means none has been built yet or the last one failed, since
     * UpdateCheckObserver clears it on error.
     */
    public Observable<UpdateModel> updateObservable;

    /**
     * Returns to idle: drops the prompt reference without dismissing it, dismisses any progress
     * dialog, unregisters the download observer and clears downloadId. Called from the button
     * handlers and from DownloadObserver when a download ends or its row is gone.
     */
    final void reset() {
        alertDialog = null;
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (null != downloadObserver) {
            KenoApp.getInstance().getContentResolver().unregisterContentObserver(downloadObserver);
            downloadObserver = null;
        }
        downloadId = 0;
        state = 4;
    }

    /**
     * Prompts only when the model is for this package, reports a newer version, and its
     * versionCode is not in the skipped set; e.g. versionCode 42 with skipped {"41","42"} sets
     * state 4 and shows nothing.
     */
    public final void onUpdateChecked(UpdateModel model) {
        this.updateModel = model;

        boolean needUpdate = false;
        if (null != model
                && AppInfo.getInstance().packageName.equals(model.packageName)
                && model.isNewerVersion()) {
            int newerVersionCode = model.versionCode;
            Set<String> ignoredVersions = Prefs.getStringSet("IgnoredVersion");
            boolean ignored = false;
            if (null != ignoredVersions) {
                for (String ver : ignoredVersions) {
                    // Entries are decimal strings written by the skip button, so they parse back
                    // to the int version codes.
                    if (Integer.parseInt(ver) == newerVersionCode) {
                        ignored = true;
                        break;
                    }
                }
            }
            needUpdate = !ignored;
        }
        if (needUpdate) {
            state = 2;
            // Shows the prompt now if an Activity is current; if not, the null is stored and the
            // next emitted Activity shows it, as state stays 2.
            onActivityAvailable(KenoApp.getInstance().currentActivity);
        } else {
            state = 4;
        }
    }

    /**
     * The first call sets state 1 and wraps a replaying observable in defer, so the network check
     * runs on first subscription and later subscribers get the same replayed model without a new
     * request.
     */
    public final Observable<UpdateModel> getUpdateObservable() {
        if (null == updateObservable) {
            state = 1;
            ConnectableObservable replay = Observable.
                    create(new UpdateOnSubscribe(this)).replay();
            updateObservable = Observable.defer(new ReplayConnectFactory(this, replay));
        }
        return updateObservable;
    }

    /**
     * Callback from the current-activity observable subscribed in getInstance().
     */
    @Override
    public final void call(Object o) {
        onActivityAvailable((Activity) o);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the current prompt's buttons act; clicks from a stale dialog do nothing.
        if (dialog == alertDialog) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    //download
                    DownloadManager downloadManager =
                            (DownloadManager) KenoApp.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request =
                            new DownloadManager.Request(Uri.parse(updateModel.apkUrl));
                    request.setTitle(String.format(Res.getString(R.string.update_notify_title_fmt), Res.getString(R.string.app_name)));
                    request.setDescription(String.format(Res.getString(R.string.update_notify_description_fmt), updateModel.versionName));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setMimeType("application/vnd.android.package-archive");
                    // The id is kept in memory for DownloadObserver and also saved in Prefs under
                    // DownloadId.
                    downloadId = downloadManager.enqueue(request);
                    Prefs.putLong("DownloadId", downloadId);
                    // Forced update: state 3 keeps the blocking progress dialog across Activity
                    // changes and the observer watches download rows to drive it. Optional update:
                    // the download goes on in the notification only and the manager goes idle.
                    if (updateModel.isForceUpdate()) {
                        state = 3;
                        if (null == downloadObserver) {
                            downloadObserver = new DownloadObserver(this, new Handler(Looper.getMainLooper()));
                            KenoApp.getInstance().getContentResolver()
                                    .registerContentObserver(Uri.parse("content://downloads/my_downloads/"),
                                            true, downloadObserver);
                        }
                        showProgressDialog();
                    } else {
                        reset();
                    }
                    break;
                case AlertDialog.BUTTON_NEUTRAL:
                    //ignore
                    int newerVersionCode = updateModel.versionCode;
                    // Skip adds this versionCode to the persisted skipped set, so onUpdateChecked
                    // will not prompt for it again.
                    Set<String> ignoredVersions = Prefs.getStringSet("IgnoredVersion");
                    if (null == ignoredVersions) {
                        ignoredVersions = new HashSet<String>();
                    }
                    ignoredVersions.add(Integer.toString(newerVersionCode));
                    Prefs.putStringSet("IgnoredVersion", ignoredVersions);
                    reset();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    //cancel
                    reset();
                    break;
            }
        }
    }
}
