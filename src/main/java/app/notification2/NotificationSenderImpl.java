/*
 * Posts notifications by copying the caller's text, icon, intent and channel into a
 * NotificationTemplate. The NotificationCreator then builds the Notification, which is handed to
 * NotificationManagerCompat under the given id.
 */
package app.notification2;

import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

import u.s.c.i;

public final class NotificationSenderImpl implements NotificationSender {
    public final NotificationManagerCompat notificationManager;
    public final NotificationCreator notificationsCreator;

    public NotificationSenderImpl(NotificationManagerCompat notificationManager, NotificationCreator notificationsCreator) {
        super();
        i.e(notificationManager, "notificationManager");
        i.e(notificationsCreator, "notificationsCreator");
        this.notificationManager = notificationManager;
        this.notificationsCreator = notificationsCreator;
    }

    @Override
    public void showNotification(String title, String body, int iconRes, NotificationIntent notificationIntent, ChannelSettings channelSettings, int id) {
        i.e(title, "title");
        i.e(body, "body");
        i.e(notificationIntent, "intent");
        i.e(channelSettings, "channelSettings");
        NotificationTemplate notificationTemplate = new NotificationTemplate(title, body, iconRes, notificationIntent, channelSettings.channelId, channelSettings.channelName);
        // false selects the alerting, vibrating variant of createNotification.
        Notification createNotification = notificationsCreator.createNotification(notificationTemplate, false);
        // Reusing an id replaces the notification already shown under it instead of adding a
        // second one.
        notificationManager.notify(id, createNotification);
    }

    @Override
    public void cancelAll() {
        notificationManager.cancelAll();
    }
}
