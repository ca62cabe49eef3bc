/*
 * Shows a centered, non-cancelable progress dialog with an icon and optional message, reusing one
 * dialog per Context. Each static show method obtains the cached or new dialog, then
 * showWithDuration updates text and icon, shows it if hidden, and replaces any pending
 * auto-dismiss timer. Loading dialogs stay until hide, which drops the cache entry, cancels the
 * timer and dismisses; success and error dialogs dismiss themselves after a time that grows with
 * message length.
 */
package com.lanvofen.android.keno.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.AnimResources;
import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStyles;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public final class ProgressHud extends Dialog {
    private TextView messageView;
    private ProgressBar progressBar;
    private ImageView iconView;
    private Subscription timer;

    /**
     * Keys are held weakly, so a Context no longer used elsewhere drops its dialog entry. The
     * dialog holds its Context, so it is held weakly too, through a WeakReference.
     */
    private static WeakHashMap instances = new WeakHashMap();

    /**
     * A missing entry and a cleared reference both lead to a new dialog being built and cached.
     * Cancelable is reset on every call, so Back cannot close a reused dialog.
     */
    private static ProgressHud obtain(Context context, int icon) {
        WeakReference reference = (WeakReference) instances.get(context);
        ProgressHud hud = reference == null ? null : (ProgressHud) reference.get();
        if (hud == null) {
            hud = new ProgressHud(context, ResourceStyles.ProgressHUD, icon);
            instances.put(context, new WeakReference(hud));
        }
        hud.setCancelable(false);
        return hud;
    }

    /**
     * Views are looked up by id and may be absent from the layout, so each use checks for null.
     * The progress bar is hidden from the start; the window is centered and dims what lies behind
     * it to 40%.
     */
    private ProgressHud(Context context, int styleRes, int initialIcon) {
        super(context, styleRes);
        setContentView(KenoLayoutIds.progress_hud);
        messageView = (TextView) findViewById(KenoViewIds.tv_progress_hud);
        iconView = (ImageView) findViewById(KenoViewIds.imv_progress_hud);
        progressBar = (ProgressBar) findViewById(KenoViewIds.pgb_progress_hud);
        showIcon(initialIcon);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.4f;
        getWindow().setAttributes(params);
    }

    /**
     * 300 ms plus 60 ms per character, capped at 5000 ms: 10 characters give 900 ms, 80 characters
     * would give 5100 and are capped to 5000, and a null message gives 300.
     */
    private static long durationFor(CharSequence message) {
        return Math.min(300 + 60 * (message == null ? 0 : message.length()), 5000);
    }

    public static ProgressHud showLoading(Context context, int message) {
        String messageString = context.getString(message);
        ProgressHud hud = obtain(context, AnimResources.anim_spinner);
        // A duration of -1 schedules no timer, so the loading dialog stays until hide is called.
        hud.showWithDuration(messageString, AnimResources.anim_spinner, -1L);
        return hud;
    }

    public static ProgressHud showError(Context context, CharSequence message) {
        ProgressHud hud = obtain(context, DrawableRes.ic_error);
        hud.showWithDuration(message, DrawableRes.ic_error, durationFor(message));
        return hud;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.unsubscribe();
            timer = null;
        }
    }

    private void showIcon(int icon) {
        if (iconView != null) {
            if (icon > 0) {
                iconView.setImageResource(icon);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    public static void hide(Context context) {
        WeakReference reference = (WeakReference) instances.get(context);
        ProgressHud hud = reference == null ? null : (ProgressHud) reference.get();
        if (hud != null) {
            // Removing the entry first means the next show for this Context builds a fresh dialog;
            // any failure while cancelling or dismissing is swallowed.
            instances.remove(context);
            try {
                hud.cancelTimer();
                if (hud.isShowing()) {
                    hud.dismiss();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    private void showWithDuration(CharSequence message, int icon, long duration) {
        if (messageView != null) {
            // An empty or null message hides the text view so only the icon shows.
            if (message == null || message.length() == 0) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
        }

        showIcon(icon);

        if (!isShowing()) {
            show();
        }
        // Any earlier timer is cancelled first, so an auto-dismiss left from a previous message
        // cannot close this one.
        cancelTimer();
        if (duration > 0) {
            cancelTimer();
            timer = Observable.timer(duration, TimeUnit.MILLISECONDS)
                    .subscribe(new DismissSubscriber(this));
        }
    }

    public static ProgressHud showSuccess(Context context, int message) {
        String messageString = context.getString(message);
        ProgressHud hud = obtain(context, DrawableRes.ic_success);
        hud.showWithDuration(messageString, DrawableRes.ic_success, durationFor(messageString));
        return hud;
    }

    public static ProgressHud showErrorResource(Context context, int message) {
        return showError(context, context.getString(message));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Starts the icon when it is a frame animation, such as the loading spinner, each time
        // focus changes while it is visible.
        if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
            Drawable animation = iconView.getDrawable();
            if (animation instanceof AnimationDrawable) {
                ((AnimationDrawable) animation).start();
            }
        }
    }
}
