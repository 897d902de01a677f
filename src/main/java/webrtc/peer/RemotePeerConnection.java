/*
 * Wraps a PeerConnection for the receiving side of a call and turns its observer callbacks into
 * three RxJava streams: gathered ICE candidates, media streams added by the remote side, and
 * signaling state changes. Each event is logged with the ticket id before it is published.
 */
package webrtc.peer;

import android.util.Log;

import app.common.DialogHelper;
import app.call.Logger2;
import app.tallevia.webrtc.RtcConfig;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class RemotePeerConnection {

    public final Logger2 logAdapter;
    
    public final String ticketId;

    /**
     * All three subjects are PublishSubjects, so a subscriber sees only events emitted after it
     * subscribes; it must attach before negotiation starts or earlier events are lost.
     */
    public final PublishSubject<IceCandidate> iceCandidates = PublishSubject.create();

    public final PublishSubject<MediaStream> mediaStreams = PublishSubject.create();

    public final PublishSubject<PeerConnection.SignalingState> signalingStates = PublishSubject.create();

    public final PeerConnection peerConnection;

    public RemotePeerConnection(PeerConnectionFactory peerConnectionFactory, String ticketId, Logger2 logAdapter) {
        super();
        this.ticketId = ticketId;
        this.logAdapter = logAdapter;

         peerConnection = peerConnectionFactory.createPeerConnection(RtcConfig.peerConfiguration, new PeerConnectionObserverAdapter("remotePeerCreation") {

            // Unlike onIceCandidate, this handler and onSignalingChange skip the adapter's own
            // implementation and only log and publish.
            @Override
            public final void onAddStream(MediaStream mediaStream) {
                Log.d(tag, "onAddStream() called with: mediaStream = [" + mediaStream + "]");
                DialogHelper.log(logAdapter, "RemotePeerConnectionRx", "onAddStream", ticketId, null, 8, null);
                mediaStreams.onNext(mediaStream);
            }

            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                DialogHelper.log(logAdapter, "RemotePeerConnectionRx", "onIceCandidate(" + iceCandidate.serverUrl + " " + iceCandidate.sdp + ")", ticketId, null, 8, null);
                iceCandidates.onNext(iceCandidate);
            }

            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                DialogHelper.log(logAdapter, "RemotePeerConnectionRx", "onSignalingChange(" + signalingState + ")", ticketId, null, 8, null);
                signalingStates.onNext(signalingState);
            }
        });
    }
}
