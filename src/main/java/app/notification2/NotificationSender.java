/*
 * Contract for posting a notification under an id and for cancelling all notifications.
 */
package app.notification2;

public interface NotificationSender {
    void cancelAll();

    void showNotification(
            String title,
            String body,
            int iconRes,
            NotificationIntent intent,
            ChannelSettings channelSettings,
            int id);
}
