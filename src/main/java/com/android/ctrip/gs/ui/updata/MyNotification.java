/*
 * Builds and updates one notification, under the id it was given, from a single RemoteViews kept
 * in views. showNotification must run first: every other method except cancelNotification uses
 * views or systemNotification, which it creates. Each update changes that RemoteViews and notifies
 * again under the same id, which replaces the shown notification.
 */
package com.android.ctrip.gs.ui.updata;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.android.ctrip.gs.R;

/**
 * The download notification of DownloadServices: a custom view with a title, a progress bar and a
 * line of text.
 */
class MyNotification {

    /**
     * On Android O and later the notification is posted to this channel, whose name is the title
     * passed to showNotification.
     */
    private static final String CHANNEL_ID = "gs_download";

    private final Context context;
    private final NotificationManager manager;
    private final int notificationId;
    private PendingIntent contentIntent;
    private RemoteViews views;
    Notification systemNotification;

    MyNotification(DownloadServices service, PendingIntent contentIntent, int notificationId) {
        this.context = service;
        this.contentIntent = contentIntent;
        this.notificationId = notificationId;
        this.manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(int iconResId, String title, int layoutId) {
        views = new RemoteViews(context.getPackageName(), layoutId);
        views.setImageViewResource(R.id.downloadntf_icon, iconResId);
        views.setTextViewText(R.id.downloadntf_title, title);
        views.setProgressBar(R.id.downloadntf_progress, 100, 0, false);
        views.setTextViewText(R.id.downloadntf_text, "0%");

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW keeps the frequent progress updates silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setOngoing keeps the notification from being swiped away while the download runs.
        systemNotification = builder.setSmallIcon(iconResId)
                .setTicker(title)
                .setContent(views)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        manager.notify(notificationId, systemNotification);
    }

    public void updateProgress(int progress) {
        // progress is on a 0 to 100 scale: 45 fills the bar to 45 of 100 and shows "45%".
        views.setProgressBar(R.id.downloadntf_progress, 100, progress, false);
        views.setTextViewText(R.id.downloadntf_text, progress + "%");
        manager.notify(notificationId, systemNotification);
    }

    public void showText(String text) {
        views.setTextViewText(R.id.downloadntf_text, text);
        // Clearing the ongoing flag lets the user dismiss the final message.
        systemNotification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        manager.notify(notificationId, systemNotification);
    }

    public void setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        // There is no notify here, so the new intent takes effect at the next update or showText.
        systemNotification.contentIntent = intent;
    }

    public void cancelNotification() {
        manager.cancel(notificationId);
    }
}
