/*
 * Handles the joinRoom reply by publishing local media. It records the reply's id as the endpoint
 * name, builds a local peer connection whose ICE candidates are forwarded over the socket,
 * attaches the local audio and video tracks in one stream, creates an SDP offer, and sends it in a
 * publishVideo request whose id is stored in offerRpcId. Both subscriptions deliver on the Android
 * main thread, and their disposables are kept on the helper.
 */
package app.tallevia.webrtc;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

import webrtc.helper.WebRTCHelper;
import webrtc.peer.LocalPeerConnection;
import webrtc.peer.OfferCreator;

import u.s.c.i;

public final class SdpOfferTask implements io.reactivex.rxjava3.functions.Action {
    public final WebRtcHelper owner;
    public final JSONObject joinResponse;

    @Override
    public final void run() throws JSONException {
        final WebRTCHelper localParticipant = owner.localParticipant;
        final String endpointName = joinResponse.getString("id");
        // The sessionId value is not used, but getString still throws JSONException when the key
        // is absent, which fails the task before any helper state changes.
        joinResponse.getString("sessionId");
        owner.endpointName = endpointName;
        localParticipant.connectionId = endpointName;
        final PeerConnectionFactory factory = owner.peerConnectionFactory;
        final LocalPeerConnection localPeer = new LocalPeerConnection(factory, owner.ticketId, owner.logAdapter);
        final PeerConnection peerConnection = localPeer.peerConnection;
        // Each candidate is sent tagged with the endpoint name taken from this reply.
        owner.offerDisposable = localPeer.iceCandidates.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        ice -> {
                            owner.sendIceCandidate((IceCandidate) ice, endpointName);
                        }
                );
        // This must be assigned before addStream below, which reaches the connection through
        // localParticipant.
        localParticipant.peerConnection = peerConnection;
        final MediaStream mediaStream = owner.peerConnectionFactory.createLocalMediaStream("102");
        mediaStream.addTrack(localParticipant.audioTrack);
        mediaStream.addTrack(localParticipant.videoTrack);
        localParticipant.peerConnection.addStream(mediaStream);
        final MediaConstraints constraints = new MediaConstraints();
        // These mandatory constraints make the offer ask to receive remote audio and video as well
        // as send local media.
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveVideo", "true"));
        final OfferCreator offerCreator = new OfferCreator<>(localPeer, constraints);
        final io.reactivex.rxjava3.core.Single observable = io.reactivex.rxjava3.core.Single.create(offerCreator);
        i.d(observable, "Single.create {\n        \u2026}, constraints)\n        }");
        // Publishes on the main thread with fixed settings: audio and video marked active whatever
        // the helper's flags, 30 fps, 320x240 camera video and no loopback, with the SDP text in
        // sdpOffer.
        owner.answerDisposable = observable.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        sessionDescription -> {
                            final SessionDescription description = (SessionDescription) sessionDescription;
                            final HashMap<String, String> publishParams = new HashMap<>();
                            publishParams.put("audioActive", "true");
                            publishParams.put("videoActive", "true");
                            publishParams.put("doLoopback", "false");
                            publishParams.put("frameRate", "30");
                            publishParams.put("hasAudio", "true");
                            publishParams.put("hasVideo", "true");
                            publishParams.put("typeOfVideo", "CAMERA");
                            publishParams.put("videoDimensions", "{\"width\":320, \"height\":240}");
                            publishParams.put("sdpOffer", description.description);
                            owner.offerRpcId.set(owner.socketRx.sendRequest("publishVideo", publishParams));
                        }
                );
    }

    public SdpOfferTask(WebRtcHelper owner, JSONObject joinResponse) {
        this.owner = owner;
        this.joinResponse = joinResponse;
    }
}
