/*
 * Mirrors a DownloadManager download into the update manager's progress dialog. On each change
 * under the watched content URI it re-queries the row for manager.downloadId: pending or paused
 * shows an indeterminate bar, running shows bytes downloaded against total size, and any other
 * status, a missing row, or no showing dialog calls manager.reset(), which also unregisters this
 * observer.
 */
package com.lanvofen.android.keno.lib;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.ContentObserver;
import android.os.Handler;

final class DownloadObserver extends ContentObserver {

    final UpdateManager manager;

    DownloadObserver(UpdateManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // A downloadId of 0 means nothing is tracked, since reset() clears it back to 0.
        if (0L != manager.downloadId && null != manager.progressDialog && manager.progressDialog.isShowing()) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(manager.downloadId);
            Cursor cursor = ((DownloadManager) KenoApp.getInstance().
                    getSystemService(Context.DOWNLOAD_SERVICE)).query(query);

            if (null == cursor) {
                manager.reset();
                return;
            }

            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));

                switch (status) {
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_PAUSED:
                        manager.progressDialog.setIndeterminate(true);
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        manager.progressDialog.setIndeterminate(false);

                        // A max of 100 or less is taken to mean the total size is not set yet, 100
                        // being ProgressDialog's default; once it is set to, say, 5000000 bytes,
                        // the total is not read again.
                        if (manager.progressDialog.getMax() <= 100) {
                            int totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            manager.progressDialog.setMax(totalSize);
                        }
                        int bytesSoFar = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        manager.progressDialog.setProgress(bytesSoFar);
                        break;
                    default:
                        manager.reset();
                        break;
                }

            } else {
                manager.reset();
            }
            cursor.close();
        } else {
            manager.reset();
        }
    }
}
