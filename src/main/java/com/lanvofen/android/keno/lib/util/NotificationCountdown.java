/*
 * Subscriber that updates a notification with a countdown on each tick and cancels the
 * notification when the stream completes.
 */
package com.lanvofen.android.keno.lib.util;

import android.app.Notification;
import android.app.NotificationManager;

import com.lanvofen.android.keno.lib.ResourceStrings;

@SuppressWarnings("deprecation")
public final class NotificationCountdown extends SimpleSubscriber {
  final NotificationManager notificationManager;
  final int notificationId;
  final Notification.Builder builder;

  public NotificationCountdown(NotificationManager nm, int nid, Notification.Builder b) {
    this.notificationManager = nm;
    this.notificationId = nid;
    this.builder = b;
  }

  @Override
  public final void onCompleted() {
    notificationManager.cancel(notificationId);
  }

  @Override
  public final void onNext(Object o) {
    // Items must be Long ticks. The shown count is 5 minus the tick, so tick 0 shows 5 and tick 4
    // shows 1.
    int countdown = 5 - (int) (long) (Long) o;
    builder.setContentInfo(Res.getFormattedString(ResourceStrings.notification_utils_time_format, countdown));
    notificationManager.notify(notificationId, builder.getNotification());
  }
}
