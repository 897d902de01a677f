/*
 * Emits a StateChanged event with the helper's endpoint name, current video and audio flags and
 * video tracks, announcing again the state the helper already holds.
 */
package app.tallevia.webrtc;

import app.call.model.CallAction;
import app.call.model.CallUpdate;

public final class SessionStateTask implements io.reactivex.rxjava3.functions.Action {
    public final WebRtcHelper owner;

    @Override
    public final void run() {
        final CallUpdate.Event stateChanged = new CallUpdate.Event(
                CallAction.StateChanged,
                owner.endpointName,
                owner.videoEnabled,
                owner.audioEnabled,
                owner.getVideoTracks());
        owner.events.onNext(stateChanged);
    }

    public SessionStateTask(WebRtcHelper owner) {
        this.owner = owner;
    }
}
