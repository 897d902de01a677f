/*
 * Action that completes a receive-video request by finding the remote participant registered for
 * the request id. It then applies the server's answer SDP as that participant's remote
 * description.
 */
package app.tallevia.webrtc;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

import webrtc.helper.BasicPeerHelper;
import webrtc.peer.SdpObserver;

public final class RemoteAnswerTask implements io.reactivex.rxjava3.functions.Action {
    public final JSONObject message;
    public final int requestId;
    public final WebRtcHelper helper;

    @Override
    public final void run() throws JSONException {
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, this.message.getString("sdpAnswer"));
        // The remove call both fetches and clears the pending entry, so a given request id
        // resolves a participant only once.
        Object participant = this.helper.participants.get(this.helper.receiveVideoRpcIds.remove(Integer.valueOf(this.requestId)));
        ((BasicPeerHelper)participant).peerConnection.setRemoteDescription(new SdpObserver("remoteSetRemoteDesc"), answer);
    }

    public RemoteAnswerTask(WebRtcHelper helper, JSONObject message, int requestId) {

        this.helper = helper;
        this.message = message;
        this.requestId = requestId;
    }
}
