/*
 * Turns offer creation on a LocalPeerConnection into an RxJava Single: each subscription asks the
 * connection for a new SDP offer with the given constraints, applies a successful offer as the
 * local description and emits it, or emits an error built from the failure message.
 */
package webrtc.peer;

import android.util.Log;

import app.common.DialogHelper;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class OfferCreator<T> implements SingleOnSubscribe<SessionDescription> {

    public final LocalPeerConnection localPeer;

    public final MediaConstraints constraints;

    @Override
    public final void subscribe(final SingleEmitter<SessionDescription> emitter) {

        PeerConnection peerConnection = localPeer.peerConnection;
        // When the connection is null, the emitter is never signalled and the Single neither
        // succeeds nor fails.
        if (peerConnection != null) {
            peerConnection.createOffer(new SdpObserver("local offer sdp") {
                @Override
                public void onCreateFailure(String s) {
                    emitter.onError(new Exception(s));

                    DialogHelper.log(localPeer.logAdapter, "LocalPeerConnectionRx", "onCreateFailure(" + s + ")", localPeer.ticketId, null, 8, null);
                }

                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                    Log.d(tag, "onCreateSuccess " + sessionDescription);
                    // setLocalDescription is only requested here; onSuccess fires without waiting
                    // for its callback, so its outcome is seen only by that SdpObserver.
                    localPeer.peerConnection.setLocalDescription(new SdpObserver("local set local"), sessionDescription);
                    emitter.onSuccess(sessionDescription);

                    DialogHelper.log(localPeer.logAdapter, "LocalPeerConnectionRx", "onCreateSuccess(" + sessionDescription.description + ")", localPeer.ticketId, null, 8, null);
                }
            }, constraints);
        }

    }

    public OfferCreator(LocalPeerConnection localPeer, MediaConstraints constraints) {
        this.localPeer = localPeer;
        this.constraints = constraints;
    }
}
