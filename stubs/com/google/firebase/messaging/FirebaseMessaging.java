// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging needs Google
// Play services to run): getToken() gives a Task already completed with one token made for this
// process. Needs com.google.android.gms:play-services-tasks (and play-services-basement) on the
// class path.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = "stand-in-push-token-" + UUID.randomUUID();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        // Completes at once and never fails, unlike the real token fetch.
        return Tasks.forResult(token);
    }
}
