/*
 * Dispatches one server signaling notification by its method field, acting on the shared helper.
 * ICE candidates go to the matching peer connection or its queue, a published stream triggers an
 * offer, a join creates a participant, a leave emits Closed, and sendMessage updates a media flag
 * and emits a state event. A message without params, or with an unhandled method, is only logged.
 * JSON errors propagate out of run, except in sendMessage, which catches and logs its own.
 */
package app.tallevia.webrtc;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;

import app.call.model.CallAction;
import app.call.model.CallUpdate;
import app.common.DialogHelper;
import webrtc.helper.BasicPeerHelper;
import webrtc.helper.PeerHelperBase;
import app.util.Strings;

public final class SignalMessageHandler implements io.reactivex.rxjava3.functions.Action {
    public final JSONObject message;
    public final WebRtcHelper helper;

    @Override
    public final void run() throws JSONException {
        IceCandidate iceC;
        // Without params nothing can be dispatched, so the message is logged with the ticket id
        // and run ends.
        if(!this.message.has("params")) {
            DialogHelper.logMessage(this.helper.logAdapter, this.helper.logTag,
                    Strings.newBuilder("No params ").append(this.message).toString(),
                    this.helper.ticketId, null, 8, null);
        } else {
            // params arrives as a string that holds JSON, so it is read with getString and parsed
            // again; text that is not valid JSON throws JSONException.
            JSONObject params = new JSONObject(this.message.getString("params"));
            String str = this.message.getString("method");
            if (str != null) {
                String senderConnection;
                PeerHelperBase peer;
                PeerConnection pc;
                switch (str) {
                           case "iceCandidate":
                               iceC = new IceCandidate( params.getString("sdpMid"), params.getInt("sdpMLineIndex"), params.getString("candidate"));
                               senderConnection = params.getString("senderConnectionId");
                               // A candidate whose sender is the local connection id belongs to
                               // the local participant; any other sender is looked up among the
                               // remote participants.
                               if (!Objects.equals(this.helper.localParticipant.connectionId, senderConnection)) {
                                   peer = this.helper.participants.get(senderConnection);
                               } else {
                                   peer = this.helper.localParticipant;
                               }
                               pc = peer.peerConnection;
                               PeerConnection.SignalingState PS = pc.signalingState();
                               // The candidate is applied at once only in the stable state when a
                               // remote description is already set. A closed connection drops the
                               // candidate with a log entry, and every other case, including a
                               // null state, falls through to the queue below.
                               if (PS != null) {
                                   // ordinal 0 is STABLE, 5 is CLOSED
                                   switch (PS.ordinal()){
                                       case 0:
                                           if (pc.getRemoteDescription() != null) {
                                               peer.peerConnection.addIceCandidate(iceC);
                                               return;
                                           }
                                           break;
                                       case 5:
                                           DialogHelper.logMessage(this.helper.logAdapter, "saveIceCandidate error",
                                                   "PeerConnection object is closed",
                                                    this.helper.ticketId, null, 8, null);
                                           return;
                                   }
                               }
                               // kept until the candidate can be applied to the connection
                               peer.iceCandidates.add(iceC);
                               return;
                            case "participantPublished":
                                senderConnection = params.getString("id");
                                BasicPeerHelper participant = this.helper.participants.get(senderConnection);
                                // Only the first entry of streams is used; an empty array makes
                                // getJSONObject(0) throw JSONException.
                                String streamId = params.getJSONArray("streams").getJSONObject(0).getString("id");
                                // A published id with no known participant is ignored without
                                // logging.
                                if(participant != null) {
                                    // The offer uses empty MediaConstraints, and the OfferObserver
                                    // is handed the helper, the participant, the stream id and a
                                    // label.
                                    participant.peerConnection.createOffer(new OfferObserver(this.helper, participant, streamId, "remote offer sdp"), new MediaConstraints());
                                }
                                return;
                            case "participantJoined":
                                this.helper.createParticipant(params);
                                return;
                            case "participantLeft":
                                // params is not read here, so a leave by any participant emits a
                                // Closed update.
                                this.helper.events.onNext(new CallUpdate.Closed());
                                return;
                            case "sendMessage":
                            boolean AC;
                            CallAction Sc = app.call.model.CallAction.StateChanged;
                                // Errors in this case are caught below and logged, so a malformed
                                // sendMessage never escapes run as an exception.
                                try {
                                    String type = params.getString("type");
                                    String data = params.getString("data");
                                    // data must be exactly "on" or "off", which gives the flag
                                    // value; anything else, including a different letter case, is
                                    // an error.
                                    if ("on".equals(data)) {
                                        AC = true;
                                    } else if ("off".equals(data)) {
                                        AC = false;
                                    } else {
                                        throw new Exception("Unexpected data field");
                                    }
                                    if (type != null)
                                        switch (type.hashCode()) {
                                            case -1685553020:
                                                if (type.equals("signal:audio")) {
                                                    this.helper.videoEnabled = AC;
                                                    this.helper.events.onNext(new app.call.model.CallUpdate.Event( Sc, this.helper.endpointName, AC, this.helper.audioEnabled, this.helper.getVideoTracks()));
                                                    return;
                                                }
                                                break;
                                            case -1666516695:
                                                if (type.equals("signal:video")) {
                                                    this.helper.audioEnabled = AC;
                                                    this.helper.events.onNext(new app.call.model.CallUpdate.Event(Sc, this.helper.endpointName, this.helper.videoEnabled, AC, this.helper.getVideoTracks()));
                                                    return;
                                                }
                                                break;
                                        }
                                    throw new Exception("Unexpected signal");
                                } catch (Exception exception) {
                                    // Catches every Exception, including a JSONException from a
                                    // missing type or data field, and logs it with the ticket id.
                                    this.helper.logAdapter.log("", "handleSendMessage failed " + exception + " : " +exception.getMessage(), this.helper.ticketId, exception);
                                }
                                return;

                }
            }
            // A method that matches no case reaches here and is logged under the WebRTCHelper tag
            // with the method name appended; run then ends normally.
            DialogHelper.logMessage(this.helper.logAdapter, "WebRTCHelper",
                   Strings.concat("Unsupported method ", str), this.helper.ticketId, null, 8, null);
        }
    }

    public SignalMessageHandler(WebRtcHelper helper, JSONObject message) {
        this.helper = helper;
        this.message = message;
    }
}
