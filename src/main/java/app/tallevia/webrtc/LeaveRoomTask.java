/*
 * Tears down the room after a successful leave: it disposes any join subscription, stops the pings
 * and closes the socket, and emits Idle only after all of these steps.
 */
package app.tallevia.webrtc;

import app.call.model.CallUpdate;
import app.common.DialogHelper;

public final class LeaveRoomTask implements io.reactivex.rxjava3.functions.Action {
    public final WebRtcHelper owner;

    @Override
    public final void run() {
        DialogHelper.log(owner.logAdapter, "WebRTCHelper", "leaveRoom SUCCESS", owner.ticketId, null, 8, null);
        final io.reactivex.rxjava3.disposables.Disposable joinDisposable = owner.joinDisposable;
        if (joinDisposable != null) {
            joinDisposable.dispose();
        }
        if (owner.pingExecutor != null) {
            owner.pingExecutor.shutdownNow();
        }
        owner.socketRx.close();
        owner.events.onNext(new CallUpdate.Idle());
    }

    public LeaveRoomTask(WebRtcHelper owner) {
        this.owner = owner;
    }
}
