/*
 * Foreground service that runs the cancel-call function for one ticket id. On start it reads
 * "TICKET_ID_TO_CANCEL_CALL" and posts a "cancelling" notification on the incoming-call channel.
 * It then subscribes to the Completable and stops itself once that ends, whether it succeeds or
 * fails. Errors are only logged, under the class's simple name. The subscription is kept so
 * onDestroy can dispose it.
 */
package com.pelnerel.garvavo.services.call;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pelnerel.garvavo.App;

import app.notification2.NotificationCreator;
import app.notification2.NotificationTemplate;

import mts2doc.garvavo.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

public final class CancelCallService extends Service {
    public final NotificationCreator notificationBuilder = App.getDiContainer().getNotificationHelper();
    public Disposable callSubscription;
    public final kotlin.Lazy cancelCallLazy = LazyKt.lazy(CancelCallProvider.INSTANCE);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The ticket id becomes a string below. An extra of 42 is sent as "42", a missing extra as
        // "0", and a null intent as "null".
        Integer ticketId = intent != null ? Integer.valueOf(intent.getIntExtra("TICKET_ID_TO_CANCEL_CALL", 0)) : null;
        // Notification id 5 is also used by IncomingCallService. Posting with the same id replaces
        // the incoming-call notification instead of adding a second one.
        startForeground(5, this.notificationBuilder.createCallNotification(
                new NotificationTemplate(getString(R.string.incoming_call_title),
                        getString(R.string.incoming_call_cancelling_text),
                        R.drawable.ic_notification, null,
                        "INCOMING_CALL_CHANNEL_ID",
                        getString(R.string.incoming_call_channel_name)
                ),
                null,
                null
        ));
        Function1 cancelCall = (Function1) cancelCallLazy.getValue();

        // observeOn moves completion onto the main thread. doFinally then calls stopSelf after
        // completion, after an error or on dispose.
        callSubscription = ((io.reactivex.rxjava3.core.Completable) cancelCall.invoke(String.valueOf(ticketId)))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(
                        new io.reactivex.rxjava3.functions.Action() {
                            @Override
                            public void run() {
                                stopSelf();
                            }
                        }
                    )
                .subscribe(
                        NoOpAction.INSTANCE,
                        new io.reactivex.rxjava3.functions.Consumer() {
                            @Override
                            public void accept(Object var1) {
                                Throwable err = (Throwable)var1;
                                Log.e((((ClassReference) Reflection.getOrCreateKotlinClass(CancelCallService.this.getClass())).getSimpleName()), err.getMessage(), err);
                            }
                        }
                );
        // Not sticky: if the process is killed, the system does not restart the service to
        // redeliver this command.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The field is null if onStartCommand never ran, hence the check.
        if (callSubscription != null) callSubscription.dispose();
        super.onDestroy();
    }

}
