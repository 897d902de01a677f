/*
 * Contract for building Notification objects from a NotificationTemplate: either a call
 * notification with up to two actions, or an ordinary one.
 */
package app.notification2;

import android.app.Notification;

import androidx.core.app.NotificationCompat.Action;

public interface NotificationCreator {
    Notification createCallNotification(
            NotificationTemplate notificationTemplate,
            Action firstAction,
            Action secondAction);

    Notification createNotification(NotificationTemplate n, boolean b);
}
