/*
 * Implements the call contract by forwarding each method to one CallController. The stored service
 * Intent is handed to the controller whenever a call or a room is joined, so both join paths start
 * from the same Intent. The audio, video and event queries return whatever the controller reports.
 */
package app.tallevia;

import android.content.Intent;

import app.call.CallController;
import app.call.model.CallSession;
import app.call.model.CallState;

import io.reactivex.rxjava3.core.Observable;

import u.s.c.i;

public final class TalleViaControllerImpl implements TalleViaController {
    /**
     * Fixed at construction and reused by both joinCall and joinRoom.
     */
    public final Intent serviceIntent;
    public final CallController videoHelper;

    public TalleViaControllerImpl(Intent intent, CallController callController) {
        i.e(intent, "serviceIntent");
        i.e(callController, "videoHelper");
        this.serviceIntent = intent;
        this.videoHelper = callController;
    }

    @Override // app.tallevia.TalleViaController
    public void setAudioEnabled(boolean enabled) {
        this.videoHelper.setAudioEnabled(enabled);
    }

    @Override // app.tallevia.TalleViaController
    public void setVideoEnabled(boolean enabled) {
        this.videoHelper.setVideoEnabled(enabled);
    }

    @Override // app.tallevia.TalleViaController
    public Boolean isAudioEnabled() {
        return this.videoHelper.isAudioEnabled();
    }

    @Override // app.tallevia.TalleViaController
    public Boolean isVideoEnabled() {
        return this.videoHelper.isVideoEnabled();
    }

    @Override // app.tallevia.TalleViaController
    public void switchCamera() {
        this.videoHelper.hangUp();
    }

    @Override // app.tallevia.TalleViaController
    public void acceptTicket(String ticketId) {
        i.e(ticketId, "ticketId");
        // The ticket id is the session id handed to the controller; rejectTicket leaves that same
        // session.
        this.videoHelper.joinSession(ticketId);
    }

    @Override // app.tallevia.TalleViaController
    public void rejectTicket(String ticketId) {
        i.e(ticketId, "ticketId");
        this.videoHelper.leaveSession(ticketId);
    }

    @Override // app.tallevia.TalleViaController
    public Observable<CallState> observeEvents() {
        return this.videoHelper.events();
    }

    @Override // app.tallevia.TalleViaController
    public void cancelTicket(String ticketId) {
        i.e(ticketId, "ticketId");
        this.videoHelper.sendSignal(ticketId);
    }

    @Override // app.tallevia.TalleViaController
    public void leaveCall() {
        this.videoHelper.onCallUpdate(new CallState.Reconnecting(null));
    }

    @Override // app.tallevia.TalleViaController
    public void joinCall(CallSession talleViaCall, String talleViaUrl, boolean flag) {
        i.e(talleViaCall, "talleViaCall");
        i.e(talleViaUrl, "talleViaUrl");
        // The fourth argument is always false, and the caller's flag goes fifth.
        this.videoHelper.showNotification(talleViaCall, this.serviceIntent, talleViaUrl, false, flag);
    }

    @Override // app.tallevia.TalleViaController
    public void joinRoom(String talleViaUrl, boolean flag) {
        i.e(talleViaUrl, "talleViaUrl");
        // The flag goes third and the last two arguments are always null, so only the Intent, the
        // URL and the flag reach startCall2.
        this.videoHelper.startCall2(this.serviceIntent, talleViaUrl, flag, null, null);
    }
}
