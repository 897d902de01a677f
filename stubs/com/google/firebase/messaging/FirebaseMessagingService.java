// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging needs
// Google Play services to run): a plain Service. Started with the action
// com.google.firebase.MESSAGING_EVENT it hands the intent's extras to onMessageReceived as a
// RemoteMessage; with com.google.firebase.messaging.NEW_TOKEN it hands the "token" extra to
// onNewToken. A test delivers a push message by starting the app's service with such an intent.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs the callbacks on the main thread, as any Service's onStartCommand does, whereas the
     * real service calls onMessageReceived and onNewToken on a background thread.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_MESSAGING_EVENT.equals(action)) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        } else if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
