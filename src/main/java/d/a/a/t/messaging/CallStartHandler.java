/*
 * Completes a successful call start from a push message: records the ticket, publishes the started
 * call state, and shows the incoming call while briefly holding a wake lock.
 */
package d.a.a.t.messaging;

import android.os.PowerManager;

import app.common.DialogHelper;
import app.tallevia.TalleViaController;
import app.model.CallState;
import app.call.usecase.CallInfo;

import com.pelnerel.garvavo.App;

import io.reactivex.rxjava3.functions.Consumer;

import u.s.c.i;

public final class CallStartHandler<T> implements Consumer {
    public final FirebaseMessagingController controller;

    public CallStartHandler(FirebaseMessagingController firebaseMessagingController) {
        this.controller = firebaseMessagingController;
    }

    @Override
    public void accept(Object o) {
        CallInfo callInfo = (CallInfo) o;
        DialogHelper.log(App.getDiContainer().getLog(), "GarvavoFirebaseMessagingController", "ticketId=" + callInfo.ticketId, null, 4, null);
        // Clearing this first lets FirebaseMessageHandler accept the next ticket.init_call even if
        // a later step here throws.
        this.controller.startCallDisposable = null;
        this.controller.cacheChatManager.onTicketsChanged(kotlin.collections.CollectionsKt.listOf(callInfo.ticketId));
        // The controller's lazy delegate resolves this BehaviorSubject from the DI container on
        // first use, so the Started value reaches every subscriber and stays as its latest value.
        io.reactivex.rxjava3.subjects.BehaviorSubject subject = (io.reactivex.rxjava3.subjects.BehaviorSubject) this.controller.chatSubjectProvider$delegate.getValue();
        i.d(callInfo, "callInfo");
        subject.onNext(new CallState.Started(callInfo));
        ((TalleViaController) this.controller.notificationProvider$delegate.getValue()).switchCamera();
        PowerManager.WakeLock wakeLock = this.controller.powerManager.newWakeLock(268435462, "GarvavoFirebaseMessagingController:handleInitCall");
        // The 10000 ms timeout releases the lock by itself if the release below is never reached.
        wakeLock.acquire(10000L);
        this.controller.backgroundRouter.showIncomingCall(callInfo);
        wakeLock.release();
    }
}
