/*
 * Action that, when run, reads the answer SDP from the server message and applies it as the remote
 * description of the local participant's peer connection.
 */
package app.tallevia.webrtc;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

import webrtc.peer.SdpObserver;

public final class LocalAnswerTask implements io.reactivex.rxjava3.functions.Action {
    public final JSONObject message;
    public final WebRtcHelper helper;

    @Override
    public final void run() throws JSONException {
        // getString throws JSONException when sdpAnswer is absent, and run passes that exception
        // on to its caller.
        SessionDescription description = new SessionDescription(SessionDescription.Type.ANSWER, this.message.getString("sdpAnswer"));
        this.helper.localParticipant.peerConnection.setRemoteDescription(new SdpObserver("localSetRemoteDesc"), description);
    }

    public LocalAnswerTask(WebRtcHelper helper, JSONObject message) {

        this.helper = helper;
        this.message = message;
    }
}
