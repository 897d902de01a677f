/*
 * Immutable bundle of the values a notification needs: title, body, icon resource, tap intent, and
 * channel id and name. DefaultNotificationCreator leaves the tap action unset when intent is null.
 */
package app.notification2;

import u.s.c.i;

public final class NotificationTemplate {
    public final String body;
    public final String channelId;
    public final String channelName;
    public final NotificationIntent intent;
    public final int iconRes;
    public final String title;

    public NotificationTemplate(String title, String body, int iconRes, NotificationIntent intent, String channelId, String channelName) {
        super();
        i.e(title, "title");
        i.e(body, "body");
        i.e(channelId, "channelId");
        i.e(channelName, "channelName");
        this.title = title;
        this.body = body;
        this.iconRes = iconRes;
        this.intent = intent;
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
