/*
 * Contract of a WebRTC room session: switching and reading local audio and video, observing call
 * updates, leaving the room, and publishing into a call with its ticket, ids, type, token and
 * starting media flags.
 */
package app.tallevia.webrtc;

import app.call.model.CallType;
import app.call.model.CallUpdate;

import io.reactivex.rxjava3.core.Observable;

public interface RoomController {
    void setAudioActive(boolean audio);

    void setVideoActive(boolean video);

    Boolean isAudioActive();

    Boolean isVideoActive();

    Observable<CallUpdate> observeEvents();

    void leaveRoom();

    Observable<CallUpdate> publish(String ticketId, String callId, String callerId, CallType callType, String token,
                          Boolean audioActive, Boolean videoActive);
}
