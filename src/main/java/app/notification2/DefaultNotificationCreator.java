/*
 * Builds Android notifications from a NotificationTemplate. On API 26 and later, each call first
 * registers the template's channel, then fills a NotificationCompat builder with the icon, title,
 * body and the app's primary color. createNotification makes ordinary notifications that are quiet
 * or alerting depending on its flag. createCallNotification makes a ringing call notification
 * whose vibration follows VibrationSettings and whose sound repeats.
 */
package app.notification2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;

import mts2doc.garvavo.R;

import app.vibration.VibrationSettings;

import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationManagerCompat;

import u.s.c.i;

public final class DefaultNotificationCreator implements NotificationCreator {
    /**
     * Zero delay, then one second of vibration and one second off.
     */
    public static final long[] VIBRATION_PATTERN = new long[]{0L, 1000L, 1000L};
    public final Context context;
    public final NotificationManagerCompat notificationManager;
    public final VibrationSettings ringtoneManager;

    public DefaultNotificationCreator(Context context, NotificationManagerCompat notificationManager, VibrationSettings ringtoneManager) {
        super();
        i.e(context, "context");
        i.e(notificationManager, "notificationManager");
        i.e(ringtoneManager, "ringtoneManager");
        this.context = context;
        this.notificationManager = notificationManager;
        this.ringtoneManager = ringtoneManager;
    }

    /**
     * With z true, the channel gets importance 2 and no vibration, and the builder skips defaults
     * and priority. With z false, it gets importance 4 and vibration, plus setDefaults(-1) and
     * priority 1. NotificationSenderImpl passes false.
     */
    @Override
    public Notification createNotification(NotificationTemplate notificationTemplate, boolean z) {
        i.e(notificationTemplate, "notificationTemplate");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            NotificationManagerCompat manager = notificationManager;
            NotificationChannel notificationChannel = new NotificationChannel(notificationTemplate.channelId, notificationTemplate.channelName, z ? 2 : 4);
            notificationChannel.enableVibration(!z);
            // Android keeps most settings of a channel id that already exists, so the importance
            // and vibration chosen here take effect mainly on the first call for a given id.
            manager.createNotificationChannel(notificationChannel);
        }
        Builder builder = new Builder(context, notificationTemplate.channelId);
        builder.setSmallIcon(notificationTemplate.iconRes);
        builder.setContentTitle(notificationTemplate.title);
        builder.setContentText(notificationTemplate.body);
        builder.setColor(context.getColor(R.color.primary));
        builder.setAutoCancel(true);
        if (!z) {
            builder.setDefaults(-1);
            builder.setPriority(1);
        }
        NotificationIntent notificationIntent = notificationTemplate.intent;
        // Only ActivityIntent and EmptyIntent get a PendingIntent, with request code 0 and flag
        // 268435456 (FLAG_CANCEL_CURRENT). A null intent leaves the notification without a tap
        // action.
        builder.setContentIntent((notificationIntent instanceof NotificationIntent.ActivityIntent) || (notificationIntent instanceof NotificationIntent.EmptyIntent) ? PendingIntent.getActivity(context, 0, notificationIntent.intent, 268435456) : null);
        Notification notification = builder.build();
        i.d(notification, "mBuilder.build()");
        return notification;
    }

    /**
     * Sound attributes for the call ringtone. They go on the channel for API 26 and later, and are
     * set directly on the Notification below that.
     */
    public final AudioAttributes createAudioAttributes() {
        AudioAttributes build = new AudioAttributes.Builder().setContentType(4).setUsage(6).build();
        i.d(build, "AudioAttributes.Builder(\u2026ONE)\n            .build()");
        return build;
    }

    @Override
    public Notification createCallNotification(NotificationTemplate notificationTemplate, Action firstAction, Action secondAction) {
        i.e(notificationTemplate, "notificationTemplate");
        boolean isVibrateWhenRinging = ringtoneManager.isVibrateWhenRinging();
        int vibrateSdkVersion = Build.VERSION.SDK_INT;

        if (vibrateSdkVersion >= 26) {
            NotificationManagerCompat manager = notificationManager;
            NotificationChannel notificationChannel = new NotificationChannel(
                    notificationTemplate.channelId,
                    notificationTemplate.channelName,
                    4);
            notificationChannel.setShowBadge(false);
            notificationChannel.enableLights(true);
            // When VibrationSettings says not to vibrate, an empty pattern is set on the channel.
            long[] vibrationPattern = isVibrateWhenRinging ? VIBRATION_PATTERN : new long[0];
            notificationChannel.setVibrationPattern(vibrationPattern);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(Settings.System.DEFAULT_RINGTONE_URI, createAudioAttributes());
            manager.createNotificationChannel(notificationChannel);
        }

        NotificationIntent notificationIntent = notificationTemplate.intent;
        // Request code 31 differs from the 0 used by createNotification, so the two kinds do not
        // replace each other's PendingIntent for the same Intent. 134217728 (FLAG_UPDATE_CURRENT)
        // refreshes the extras of an existing match.
        PendingIntent pendingIntent = (notificationIntent != null ?
                PendingIntent.getActivity(context, 31, notificationIntent.intent, 134217728) : null);

        Builder builder = new Builder(this.context, notificationTemplate.channelId);
        int iconRes = notificationTemplate.iconRes;
        builder.setSmallIcon(iconRes);
        builder.setContentTitle(notificationTemplate.title);
        builder.setContentText(notificationTemplate.body);
        builder.setColor(this.context.getColor(R.color.primary));
        builder.setDefaults(4);
        builder.setPriority(2);
        builder.setCategory("call");
        builder.setOnlyAlertOnce(true);
        builder.setSound(Settings.System.DEFAULT_RINGTONE_URI);
        if (isVibrateWhenRinging) {
            builder.setVibrate(VIBRATION_PATTERN);
        }
        // The same PendingIntent serves as both the full-screen intent and the tap action; without
        // an intent neither is set.
        if (pendingIntent != null) {
            builder.setFullScreenIntent(pendingIntent, true);
            builder.setContentIntent(pendingIntent);
        }

        if (firstAction != null) {
            builder.addAction(firstAction);
        }
        if (secondAction != null) {
            builder.addAction(secondAction);
        }

        Notification result = builder.build();
        // Before API 26 there are no channels, so the audio attributes go on the Notification
        // itself.
        if (vibrateSdkVersion < 26) {
            result.audioAttributes = createAudioAttributes();
        }

        // Bit 4 is the flag the check message names, FLAG_INSISTENT, so the ringtone repeats until
        // the notification is cancelled or the notification window is opened.
        result.flags |= 4;
        i.d(result, "builder.build().apply {\n\u2026.FLAG_INSISTENT\n        }");
        return result;
    }
}
