/*
 * Intent wrapper for notification taps. ActivityIntent wraps an Intent given by the caller, and
 * EmptyIntent wraps a new blank Intent. createNotification attaches a PendingIntent only for these
 * two subclasses.
 */
package app.notification2;

import android.content.Intent;

import u.s.c.i;

public abstract class NotificationIntent {
    public final Intent intent;

    public NotificationIntent(Intent intent, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super();
        this.intent = intent;
    }

    public static final class ActivityIntent extends NotificationIntent {
        public ActivityIntent(Intent intent) {
            super(intent, null);
            i.e(intent, "intent");
        }
    }

    public static final class EmptyIntent extends NotificationIntent {
        public EmptyIntent() {
            super(new Intent(), null);
        }
    }
}
