/*
 * Applies the ICE candidates queued on a participant once its peer connection's signaling state is
 * STABLE.
 */
package app.tallevia.webrtc;

import java.util.Iterator;

import io.reactivex.rxjava3.functions.Consumer;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

import webrtc.helper.BasicPeerHelper;

public final class SignalingStateListener<T> implements Consumer<PeerConnection.SignalingState> {
    private final BasicPeerHelper participant;
    public SignalingStateListener(BasicPeerHelper participant) {
        this.participant = participant;
    }
    @Override
    public void accept(PeerConnection.SignalingState signalingState) {
        if (PeerConnection.SignalingState.STABLE == signalingState) {
            for(Iterator<IceCandidate> iceCandidateIterator = participant.iceCandidates.iterator();
                iceCandidateIterator.hasNext();)
            {
                IceCandidate candidate = iceCandidateIterator.next();
                participant.peerConnection.addIceCandidate(candidate);
                // Each candidate is removed right after it is added, which empties the queue. A
                // later return to STABLE therefore never adds the same candidate twice.
                iceCandidateIterator.remove();
            }
        }
    }
}
