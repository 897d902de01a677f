/*
 * Wraps a PeerConnection for the outgoing side of a call and republishes each ICE candidate it
 * gathers, after logging it with the ticket id, on the iceCandidates subject.
 */
package webrtc.peer;

import app.common.DialogHelper;
import app.call.Logger2;
import app.tallevia.webrtc.RtcConfig;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class LocalPeerConnection {

    public final Logger2 logAdapter;
    
    public final String ticketId;

    /**
     * A PublishSubject delivers only candidates emitted after subscription, so subscribers must
     * attach before an offer is set as the local description, which is when gathering begins.
     */
    public final PublishSubject<IceCandidate> iceCandidates = PublishSubject.create();

    public final PeerConnection peerConnection;

    public LocalPeerConnection(PeerConnectionFactory peerConnectionFactory, String ticketId, Logger2 logAdapter) {
        super();
        this.ticketId = ticketId;
        this.logAdapter = logAdapter;

        peerConnection = peerConnectionFactory.createPeerConnection(RtcConfig.peerConfiguration, new PeerConnectionObserverAdapter("local") {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                DialogHelper.log(logAdapter, "LocalPeerConnectionRx", "onIceCandidate(" + iceCandidate.serverUrl + " " + iceCandidate.sdp + ")", ticketId, null, 8, null);
                iceCandidates.onNext(iceCandidate);
            }
        });


    }
}
