// Stand-in for org.webrtc.PeerConnection (the org.webrtc Android library is not on Maven Central).
// No network and no media: it keeps the local and remote descriptions, the ICE candidates, the
// added streams and the signalling state, and calls its observer back at once, as the real one
// does from its signalling thread. Setting the local description gathers one loopback host
// candidate; a remote description that sends media (an m= line that is not recvonly or inactive)
// adds one remote stream with a track for each such audio or video line.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Fakes an offer/answer exchange: createOffer writes an audio and a video section, the two set
 * methods record a description and move the signalling state, and addIceCandidate stores
 * candidates only after a remote description is set and before close.
 */
public class PeerConnection {

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Observer observer;
    private SignalingState signalingState = SignalingState.STABLE;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean gathered;
    private MediaStream remoteStream;
    public final List<MediaStream> localStreams = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
            return;
        }
        // The constraints argument is ignored in this stub, unlike the library, where options such
        // as OfferToReceiveAudio change which media sections an offer carries.
        String direction = localStreams.isEmpty() ? "recvonly" : "sendrecv";
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER,
                "v=0\r\no=- " + System.identityHashCode(this) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                        + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=" + direction + "\r\n"
                        + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=" + direction + "\r\n"));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onSetFailure("SetLocalDescription called when PeerConnection is closed.");
            return;
        }
        localDescription = sdp;
        // Any description type is accepted from any state here, unlike the library, which fails
        // the call when the type does not fit the current state, such as an answer while stable.
        setState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER
                : sdp.type == SessionDescription.Type.PRANSWER ? SignalingState.HAVE_LOCAL_PRANSWER
                : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        if (!gathered) {
            gathered = true;
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onSetFailure("SetRemoteDescription called when PeerConnection is closed.");
            return;
        }
        remoteDescription = sdp;
        setState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER
                : sdp.type == SessionDescription.Type.PRANSWER ? SignalingState.HAVE_REMOTE_PRANSWER
                : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        MediaStream stream = new MediaStream("remote");
        for (String media : sdp.description.split("(?=m=)")) {
            if (media.contains("a=recvonly") || media.contains("a=inactive")) {
                continue;
            }
            if (media.startsWith("m=audio")) {
                stream.addTrack(new AudioTrack("remote audio"));
            } else if (media.startsWith("m=video")) {
                stream.addTrack(new VideoTrack("remote video"));
            }
        }
        if (remoteStream == null && !(stream.audioTracks.isEmpty() && stream.videoTracks.isEmpty())) {
            remoteStream = stream;
            observer.onAddStream(remoteStream);
        }
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (signalingState == SignalingState.CLOSED || remoteDescription == null) {
            return false;
        }
        return remoteCandidates.add(candidate);
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void close() {
        setState(SignalingState.CLOSED);
    }

    private void setState(SignalingState newState) {
        if (signalingState != newState) {
            signalingState = newState;
            observer.onSignalingChange(newState);
        }
    }
}
