/*
 * Joins the single remote participant. It builds a peer helper from the participant JSON, copies
 * the first stream's audio and video flags onto the WebRtcHelper, announces them in a StateChanged
 * event, then asks the participant's peer connection for an offer, which OfferObserver handles
 * together with the stream id.
 */
package app.tallevia.webrtc;

import java.util.List;

import app.call.model.CallAction;
import app.call.model.CallUpdate;
import webrtc.helper.BasicPeerHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaConstraints;

import u.s.c.i;

public final class ParticipantJoinTask implements io.reactivex.rxjava3.functions.Action {
    public final JoinCompletionMapper owner;
    public final List participants;

    @Override
    public final void run() throws JSONException {
        i.d(participants, "participants");
        final JSONObject remotePeer = (JSONObject) kotlin.collections.CollectionsKt.first(participants);
        i.d(remotePeer, "participantJson");
        final BasicPeerHelper participant = owner.owner.createParticipant(remotePeer);
        final JSONArray jsonArray = remotePeer.getJSONArray("streams");
        // Only the first stream is read; a missing or empty "streams" array throws JSONException
        // and fails the completable.
        final JSONObject remoteStream = jsonArray.getJSONObject(0);
        // These fields must be set before the event below is built, because the event reads them
        // back from the helper.
        owner.owner.audioEnabled = remoteStream.getBoolean("audioActive");
        owner.owner.videoEnabled = remoteStream.getBoolean("videoActive");
        // The event takes the video flag before the audio flag.
        final CallUpdate.Event stateChanged = new CallUpdate.Event(
                CallAction.StateChanged,
                owner.owner.endpointName,
                owner.owner.videoEnabled,
                owner.owner.audioEnabled,
                owner.owner.getVideoTracks());
        owner.owner.events.onNext(stateChanged);
        final String streamId = remoteStream.getString("id");
        i.d(streamId, "streamId");
        participant.peerConnection.createOffer(
                new OfferObserver(owner.owner, participant, streamId, "remote offer sdp"), new MediaConstraints());
    }

    public ParticipantJoinTask(JoinCompletionMapper owner, List participants) {
        this.owner = owner;
        this.participants = participants;
    }
}
