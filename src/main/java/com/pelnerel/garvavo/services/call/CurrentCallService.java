/*
 * Foreground service that holds an ongoing-call notification with id 4 on its own channel. The
 * notification uses a new empty notification intent. Its collaborators come through lazies. If the
 * task whose root is CallContainerActivity is removed, the service reports a Reconnecting state to
 * the call controller before the default handling.
 */
package com.pelnerel.garvavo.services.call;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelnerel.garvavo.screens.call.CallContainerActivity;

import app.notification2.NotificationCreator;
import app.notification2.NotificationIntent;
import app.notification2.NotificationTemplate;
import app.call.CallController;
import app.call.model.CallState;

import mts2doc.garvavo.R;

import kotlin.LazyKt;

import kotlin.Lazy;
import u.s.c.i;

public final class CurrentCallService extends Service {
    public final Lazy notificationBuilderLazy = LazyKt.lazy(NotificationBuilderProvider.INSTANCE);
    public final Lazy callBusLazy = LazyKt.lazy(CallBusProvider.INSTANCE);
    public final Lazy notificationStyleLazy = LazyKt.lazy(NotificationStyleProvider.INSTANCE);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        i.e(intent, "intent");

        String contentTitle = getString(R.string.current_call_service_title);
        i.d(contentTitle, "getString(R.string.current_call_service_title)");
        String contentText = getString(R.string.current_call_service_text);
        i.d(contentText, "getString(R.string.current_call_service_text)");

        NotificationCreator notificationBuilder = (NotificationCreator) notificationBuilderLazy.getValue();

        NotificationIntent notificationStyle = (NotificationIntent) notificationStyleLazy.getValue();

        String channelName = getString(R.string.current_call_service_channel_name);
        i.d(channelName, "getString(R.string.curre\u2026all_service_channel_name)");

        // Id 4 differs from the incoming-call id 5, so this notification can be shown alongside
        // that one.
        startForeground(4, notificationBuilder.createNotification(new NotificationTemplate(
                contentTitle, contentText, R.drawable.ic_notification,
                notificationStyle, "CURRENT_CALL_SERVICE_CHANNEL_ID", channelName
                ),
                true
        ));
        // Not sticky: the service is not recreated after the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        i.e(intent, "intent");
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The component can be null for an implicit intent; then className is null and nothing is
        // reported.
        String className = rootIntent != null && rootIntent.getComponent() != null ?
                rootIntent.getComponent().getClassName() : null;
        if (i.a(className, CallContainerActivity.class.getName())) {
            CallController callBus = (CallController) callBusLazy.getValue();
            // Removing the call screen's task is reported as reconnecting rather than as ending
            // the call.
            callBus.onCallUpdate(new CallState.Reconnecting(null));
        }
        super.onTaskRemoved(rootIntent);
    }

}
