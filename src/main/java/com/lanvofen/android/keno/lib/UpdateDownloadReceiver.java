/*
 * Handles DownloadManager broadcasts, but only for the download whose id is saved in prefs under
 * DownloadId. On a match it clears the saved id and queries that download's row. A successful
 * download is opened through ACTION_VIEW with its stored media type, and a failed one shows a
 * toast with the reason code. Other statuses, such as running or paused, only close the cursor.
 */
package com.lanvofen.android.keno.lib;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.lanvofen.android.keno.lib.util.Prefs;
import com.lanvofen.android.keno.lib.util.Res;

/**
 * 监听下载管理器的通知消息，如果下载完毕
 * 就安装之，如果出错了就在 Toast 中
 * 显示出错代码。
 */
public class UpdateDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to -1 when the broadcast carries no download id.
        long downloadId = intent.getLongExtra(DownloadManager
                .EXTRA_DOWNLOAD_ID, -1L);
        if (downloadId == Prefs.getLong("DownloadId")) {
            // The id is cleared before handling, so a repeated broadcast for the same id no longer
            // matches.
            Prefs.putLong("DownloadId", 0L);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager manager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(query);
            if (cursor != null) {
                // An empty result, for example when the download row is gone, just closes the
                // cursor.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                } else {
                    int status = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String uriString = cursor.getString(cursor
                                .getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_FILENAME));
                        String mimeType = cursor.getString(cursor
                                .getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE));
                        Intent install = new Intent();
                        install.setAction(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.parse("file://" + uriString), mimeType);
                        // Required because a receiver's Context is not an Activity, so the new
                        // activity needs its own task.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(install);
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        int errorCode = cursor
                                .getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                        // The DownloadManager reason code is inserted into the resource's format
                        // string.
                        Toast.makeText(context, String.format(Res.getString(R.string
                                .update_download_failed_fmt), errorCode), Toast.LENGTH_SHORT).show();
                    }
                    // Reached for every status, so the cursor is closed whether or not the status
                    // was acted on.
                    cursor.close();
                }
            }
        }
    }
}
