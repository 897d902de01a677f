/*
 * Holds the per-peer WebRTC state that subclasses fill in (name, label, local audio and video
 * tracks, the PeerConnection, a connection id and a list of ICE candidates) and offers two
 * operations on it: applying a remote SDP answer and tearing the media and connection down.
 */
package webrtc.helper;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import webrtc.peer.SdpObserver;

abstract public class PeerHelperBase {

    public String name;
    public String label;

    /**
     * Leaves name null; only the label is set.
     */
    public PeerHelperBase(String label) {
        this.label = label;
    }

    public PeerHelperBase(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public AudioTrack audioTrack;
    public VideoTrack videoTrack;

    public PeerConnection peerConnection;

    public String connectionId;

    public List<IceCandidate> iceCandidates = new ArrayList();

    /**
     * Applies an SDP answer from the server as the remote description of this peer's connection.
     */
    public void setRemoteDescription(String sdpAnswer) {
        // peerConnection must already be assigned; the outcome is reported only to the
        // SdpObserver, since this method returns nothing.
        peerConnection.setRemoteDescription(new SdpObserver("setRemoteDescription"),
                new SessionDescription(SessionDescription.Type.ANSWER, sdpAnswer));
    }

    public void dispose2() {

        if (this.audioTrack != null) {

            audioTrack.dispose();
            audioTrack = null;

        }

        if (this.videoTrack != null) {

            videoTrack.dispose();
            videoTrack = null;

        }

        // Tracks are disposed before the connection is closed, and an IllegalStateException from
        // close is logged rather than propagated.
        if (this.peerConnection != null) {
            try {
                this.peerConnection.close();
            } catch (IllegalStateException e) {
                Log.e("Dispose PeerConnection", e.getMessage());
            }
        }
    }
}
