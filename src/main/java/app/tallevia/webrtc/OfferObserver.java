/*
 * Handles the result of creating an SDP offer for one remote participant. On success the offer
 * becomes that participant's local description and is sent to the server as a receiveVideoFrom
 * request naming the sender. On failure the error is logged against the call's ticket id.
 */
package app.tallevia.webrtc;

import android.util.Log;

import org.webrtc.SessionDescription;

import webrtc.helper.BasicPeerHelper;
import webrtc.peer.SdpObserver;

public final class OfferObserver extends SdpObserver {
    public final WebRtcHelper helper;
    public final BasicPeerHelper participant;
    public final String sender;
    public OfferObserver(
        WebRtcHelper helper, BasicPeerHelper participant, String sender, String txt
    ) {
        super(txt);
        this.helper = helper;
        this.participant = participant;
        this.sender = sender;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(tag, "onCreateSuccess " + sessionDescription);

        SdpObserver remoteSetLocalDesc = new SdpObserver("remoteSetLocalDesc");
        participant.peerConnection.setLocalDescription(remoteSetLocalDesc, sessionDescription);
        // The offer is sent without waiting for the local description to finish applying. The
        // reply's request id is mapped to this participant's connection id, so its sdpAnswer
        // reaches the right peer.
        helper.sendOnReceiveVideoFromRequest(participant, sender, sessionDescription);
    }

    /**
     * Called when creating a session description failed.
     *
     * @param s the error associated with the create sdp operation.
     */
    @Override
    public void onCreateFailure(String s) {
        helper.logAdapter.log("createOffer error", s, helper.ticketId, null);
    }
}
