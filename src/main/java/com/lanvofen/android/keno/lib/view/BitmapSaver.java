/*
 * Writes a bitmap to a file as JPEG at quality 100 once the subscribed observable completes.
 * SkinGridView subscribes it to an empty observable on the I/O scheduler, which completes at once,
 * so the write runs off the UI thread right after subscription. File errors are printed and
 * otherwise ignored.
 */
package com.lanvofen.android.keno.lib.view;

import android.graphics.Bitmap;

import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

final class BitmapSaver extends SimpleSubscriber {
    final File file;
    final Bitmap bitmap;
    final SkinGridView view;

    BitmapSaver(SkinGridView view, File file, Bitmap bm) {
        this.view = view;
        this.file = file;
        this.bitmap = bm;
    }

    @Override
    public final void onCompleted() {
        try {
            Logger logger = Logs.logger;
            new StringBuilder("正在保存").append(this.file);
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            // The stream is closed on both branches; only a successful compress keeps the file.
            if (this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            } else {
                // A partly written file would be read instead of the resource next time.
                fileOutputStream.close();
                this.file.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
