/*
 * Routes the two notification button broadcasts by action string; any other action is ignored.
 */
package com.pelnerel.garvavo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.pelnerel.garvavo.screens.call.CallContainerActivity;

/**
 * Handles the answer and decline buttons of the incoming-call notification: answer opens the call
 * screen answering at once, decline starts CancelCallService for the ticket in TICKET_ID_ARGS.
 */
public final class IncomingCallActionReceiver extends BroadcastReceiver {
    public static final String CALL_ANSWER_ACTION = "CALL_ANSWER_ACTION";
    public static final String CALL_CANCEL_ACTION = "CALL_CANCEL_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CALL_ANSWER_ACTION.equals(intent.getAction())) {
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context, and
            // CLEAR_TASK leaves the call screen as the only activity in its task.
            context.startActivity(CallContainerActivity.Factory.createIntent(context, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (CALL_CANCEL_ACTION.equals(intent.getAction())) {
            // The service is started by class name, and a broadcast without TICKET_ID_ARGS sends
            // ticket 0. ContextCompat uses startForegroundService on Android 8 and later, and
            // startService before that.
            ContextCompat.startForegroundService(context, new Intent()
                    .setClassName(context, "com.pelnerel.garvavo.services.call.CancelCallService")
                    .putExtra("TICKET_ID_TO_CANCEL_CALL", intent.getIntExtra("TICKET_ID_ARGS", 0)));
        }
    }
}
