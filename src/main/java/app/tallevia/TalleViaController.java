/*
 * Contract for driving a video call: accepting, rejecting or cancelling tickets by id, joining a
 * call or a room by URL, switching audio and video on or off, and observing call state.
 */
package app.tallevia;

import app.call.model.CallSession;
import app.call.model.CallState;

import io.reactivex.rxjava3.core.Observable;

public interface TalleViaController {
    void acceptTicket(String ticketId);

    void cancelTicket(String ticketId);

    Boolean isAudioEnabled();

    Boolean isVideoEnabled();

    /**
     * talleViaUrl must be non-null; flag is passed through unchanged.
     */
    void joinCall(CallSession talleViaCall, String talleViaUrl, boolean flag);

    void joinRoom(String talleViaUrl, boolean flag);

    void leaveCall();

    /**
     * Stream of CallState updates that subscribers follow as the call changes.
     */
    Observable<CallState> observeEvents();

    void rejectTicket(String ticketId);

    void setAudioEnabled(boolean enabled);

    void setVideoEnabled(boolean enabled);

    void switchCamera();
}
