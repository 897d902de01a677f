/*
 * Each handled callback writes one debug line under the tag given at construction: the event name
 * followed by the argument's string form. A subclass that calls super keeps that logging; one that
 * does not replaces it.
 */
package webrtc.peer;

import android.util.Log;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Peer connection callbacks that only log under the given tag; subclasses override the ones they
 * handle.
 */
public class PeerConnectionObserverAdapter implements PeerConnection.Observer {
    /**
     * The log tag shared by every callback, fixed at construction.
     */
    public final String tag;

    public PeerConnectionObserverAdapter(String tag) {
        this.tag = tag;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Log.d(tag, "onSignalingChange " + signalingState);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(tag, "onIceCandidate " + iceCandidate);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(tag, "onAddStream " + mediaStream);
    }
}
