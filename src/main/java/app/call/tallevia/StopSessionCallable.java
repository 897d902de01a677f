/*
 * When a WebRTC connection exists on the referenced call manager, leaves its room and returns
 * Unit; when webRtcConnection is null, does nothing and returns null.
 */
package app.call.tallevia;

import java.util.concurrent.Callable;

import app.tallevia.webrtc.RoomController;

import kotlin.Unit;

public final class StopSessionCallable<V> implements Callable<Object> {
    public final CallManager.CallServiceRef owner;

    @Override
    public final Object call() {
        final RoomController webRtcConnection = owner.callManager.webRtcConnection;
        Unit returnedResult = null;
        if (webRtcConnection != null) {
            webRtcConnection.leaveRoom();
            returnedResult = Unit.INSTANCE;
        }
        return returnedResult;
    }

    public StopSessionCallable(CallManager.CallServiceRef owner) {
        this.owner = owner;
    }
}
