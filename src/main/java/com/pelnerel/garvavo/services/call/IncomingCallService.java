/*
 * Foreground service for a ringing incoming call. The start intent must carry a CallInfo under
 * "CALL_INFO_ARGS", which Companion.createIntent provides. It posts notification 5 with decline
 * and answer actions that broadcast to IncomingCallActionReceiver, and tapping the notification
 * opens CallContainerActivity in a fresh task. It then subscribes on the main thread to a shared
 * Unit subject from the DI container. Each event goes to a consumer that holds this service and
 * the call info, and errors go to a logging consumer. onDestroy disposes the subscription.
 */
package com.pelnerel.garvavo.services.call;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import androidx.core.graphics.drawable.IconCompat;

import com.pelnerel.garvavo.App;
import com.pelnerel.garvavo.receivers.IncomingCallActionReceiver;
import com.pelnerel.garvavo.screens.call.CallContainerActivity;

import app.state.UnexpectedStateException;
import app.notification2.NotificationCreator;
import app.notification2.NotificationIntent;
import app.notification2.NotificationTemplate;
import app.service.events.EventListener;
import app.call.usecase.CallInfo;
import d.a.a.t.calls.CallServiceConsumer;
import d.a.a.t.calls.ErrorLogConsumer;

import java.io.Serializable;

import mts2doc.garvavo.R;

import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.RemoteInput;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Unit;

public final class IncomingCallService extends Service {
    /**
     * Holds createIntent, which builds the start intent for this service.
     */
    public static final com.pelnerel.garvavo.services.call.IncomingCallService.Companion Companion = new com.pelnerel.garvavo.services.call.IncomingCallService.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
    public Disposable callSubscription;
    public final NotificationCreator notificationBuilder = App.getDiContainer().getNotificationHelper();
    public final PublishSubject<Unit> incomingCallEvents = App.getDiContainer().getUnitSubject();
    public final EventListener callRepository = App.getDiContainer().getTokenStore();

    /**
     * On API 25 and above, the text is wrapped in a foreground color span. Below that, the text is
     * returned plain with no color.
     */
    public final SpannedString buildColoredText(int textId, int colorId) {

        SpannedString coloredText;
        if (Build.VERSION.SDK_INT >= 25) {

            SpannableStringBuilder builder = new SpannableStringBuilder();
            ForegroundColorSpan fcs =
                    new ForegroundColorSpan(getColor(colorId));

            int from = builder.length();
            builder.append(getString(textId));
            // The builder starts empty, so from is 0 and the span covers the whole string. For a
            // 7-character label, the span runs from 0 to 7.
            builder.setSpan(fcs, from, builder.length(), 17);
            coloredText = new SpannedString((CharSequence)builder);

        } else {
            coloredText = new SpannedString((CharSequence)getString(textId));
        }

        return coloredText;
    }

    @Override
    public int onStartCommand(Intent dataIntent, int flags, int startId) {
        CallInfo callInfo;
        // A null intent, missing extras and an extra of the wrong type all end in the same
        // UnexpectedStateException.
        if (dataIntent == null) {
            throw sneakyThrow(new UnexpectedStateException("Args must have a call info", null, 2));
        } else {
            Bundle extras = dataIntent.getExtras();
            Serializable serializable = extras !=null ? extras.getSerializable("CALL_INFO_ARGS") : null;
            callInfo = serializable instanceof CallInfo ? (CallInfo)serializable : null;
            if (callInfo == null) throw sneakyThrow(new UnexpectedStateException("Args must have a call info", null, 2));
        }

        Intent acceptIntent = new Intent(this.getApplicationContext(), IncomingCallActionReceiver.class);
        // The answer broadcast carries only its action, while the decline broadcast also carries
        // the ticket id.
        acceptIntent.setAction("CALL_ANSWER_ACTION");

        Intent declineIntent = new Intent(this.getApplicationContext(), IncomingCallActionReceiver.class);
        declineIntent.putExtra("TICKET_ID_ARGS", callInfo.ticketId);
        declineIntent.setAction("CALL_CANCEL_ACTION");

        // Separate request codes, 1200 and 1201, keep two distinct PendingIntents.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, so a later call's ticket id
        // overrides an earlier one.
        PendingIntent acceptPendingIntent = PendingIntent.getBroadcast(
                this.getApplicationContext(), 1200, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );
        PendingIntent declinePendingIntent =  PendingIntent.getBroadcast(
                this.getApplicationContext(), 1201, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );

        // The content intent uses NEW_TASK, which is needed to start an activity from outside an
        // activity. CLEAR_TASK removes any existing activities in that task first. Decline is
        // tinted with the decline color and answer with the primary color.
        startForeground(5, notificationBuilder.createCallNotification(
                new NotificationTemplate(
                        getString(R.string.incoming_call_title),
                        getString(R.string.incoming_call_text),
                        R.drawable.ic_notification,
                        new NotificationIntent.ActivityIntent(
                                CallContainerActivity.Factory
                                        .createIntent(
                                                this.getApplicationContext(),
                                                false
                                        )
                                        .addFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        )
                        ),
                        "INCOMING_CALL_CHANNEL_ID",
                        getString(R.string.incoming_call_channel_name)
                        ),
                new Action(
                        R.drawable.ic_action_decline,
                        this.buildColoredText(R.string.incoming_call_cancel, R.color.decline),
                        declinePendingIntent
                ),
                new Action(
                        R.drawable.call_video_enabled,
                        this.buildColoredText(R.string.incoming_call_answer, R.color.primary),
                        acceptPendingIntent
                )
        ));

        // observeOn makes the event consumer and the error consumer run on the main thread.
        callSubscription = incomingCallEvents
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new CallServiceConsumer<>(this, callInfo),
                        new ErrorLogConsumer<>(this)
                );
        // Not sticky: a killed process does not restart the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The field is null if onStartCommand never got past its argument checks.
        if (callSubscription != null) callSubscription.dispose();
        super.onDestroy();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the exception is thrown as it is, and the method never returns.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }

        public final Intent createIntent(Context context, CallInfo callInfo) {
            // A null callInfo is accepted here, but onStartCommand then throws.
            return (new Intent(context, IncomingCallService.class)).putExtra("CALL_INFO_ARGS", (Serializable)callInfo);
        }
    }

}
