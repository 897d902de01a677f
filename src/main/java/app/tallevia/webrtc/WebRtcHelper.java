/*
 * Runs one call over a JSON-RPC socket. publish builds the local participant's media and
 * subscribes to the socket's events, which pass through onEvent one at a time. The request ids
 * stored in the atomic fields and id sets let onEvent route each server reply to the step that
 * sent it; other messages go to SignalMessageHandler or to the signal:* handling. Remote peers
 * live in participants, keyed by connection id, and every outcome reaches callers as a CallUpdate
 * on events. publish must run before any step that reads localParticipant, and leaveRoom tears
 * everything down before closing the socket.
 */
package app.tallevia.webrtc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.ReplaySubject;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import app.call.Logger2;
import app.call.model.CallAction;
import app.call.model.CallType;
import app.call.model.CallUpdate;
import app.call.model.VideoTracks;
import app.tallevia.client.ClientEvent;
import app.tallevia.client.JsonRpcClient;
import mts2doc.garvavo.R;
import webrtc.helper.BasicPeerHelper;
import webrtc.helper.PeerHelperBase;
import webrtc.helper.WebRTCHelper;
import webrtc.peer.RemotePeerConnection;

public final class WebRtcHelper implements RoomController {
    public final Context context;
    public final JsonRpcClient socketRx;
    public final PeerConnectionFactory peerConnectionFactory;
    public final Logger2 logAdapter;
    public final String logTag = "CustomWebSocketListener";
    public final int retryLimit = 5;

    public String ticketId;
    public String callId;
    public String token;
    public String endpointName;
    /**
     * Holds -1 until the first ping is sent; PingTask checks for -1 to add the interval to the
     * first ping only.
     */
    public final AtomicInteger pingId = new AtomicInteger(-1);
    /**
     * Each of these holds the id of the latest request of its kind, or -1 before one is sent;
     * onEvent compares reply ids against them.
     */
    public final AtomicInteger joinRpcId = new AtomicInteger(-1);
    public final AtomicInteger leaveRpcId = new AtomicInteger(-1);
    public final AtomicInteger offerRpcId= new AtomicInteger(-1);
    /**
     * Maps a receiveVideoFrom request id to the connection id of the peer it was sent for; the
     * entry is removed once that peer's sdpAnswer has been applied.
     */
    public final ConcurrentHashMap<Integer, String> receiveVideoRpcIds = new ConcurrentHashMap<>();
    /**
     * These sets hold ids of requests whose replies carry nothing to act on; onEvent only removes
     * the id, so such replies are not reported as unknown.
     */
    public final Set<Integer> iceRpcIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Set<Integer> audioRpcIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Set<Integer> videoRpcIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public WebRTCHelper localParticipant;
    public Map<String, BasicPeerHelper> participants = new HashMap(); // connectionId: PeerHelper

    public Disposable offerDisposable, answerDisposable, joinDisposable, iceSubscription, streamSubscription,
        stateSubscription, callDisposable;
    /** The pings of the current socket connection; LeaveRoomTask stops them. */
    public ScheduledThreadPoolExecutor pingExecutor;

    /**
     * A ReplaySubject replays every past update to late subscribers, so a caller who subscribes
     * after publish returns still sees earlier events.
     */
    public final ReplaySubject<CallUpdate> events = ReplaySubject.create();
    public MediaStream remoteStream;
    public boolean audioEnabled = true;
    public boolean videoEnabled = true;

    public WebRtcHelper(Context context, JsonRpcClient webRTCSocketRx, PeerConnectionFactory peerConnectionFactory,
        Logger2 logAdapter) {


        this.context = context;
        this.socketRx = webRTCSocketRx;
        this.peerConnectionFactory = peerConnectionFactory;
        this.logAdapter = logAdapter;
    }

    @Override
    public Boolean isAudioActive() {
        if (localParticipant != null) {
            return localParticipant.videoTrack == null? false: localParticipant.videoTrack.enabled();
        }
        return null;
    }

    @Override
    public Boolean isVideoActive() {
        if (localParticipant != null) {
            return localParticipant.audioTrack == null? false: localParticipant.audioTrack.enabled();
        }
        return null;
    }

    @Override
    public Observable<CallUpdate> observeEvents() {
        return events;
    }

    /**
     * Yields a pair only when both the local video track and the first video track of the remote
     * stream exist; otherwise null.
     */
    public VideoTracks getVideoTracks() {
        VideoTrack localTrack = localParticipant != null? localParticipant.videoTrack: null;
        VideoTrack remoteTrack = remoteStream != null && remoteStream.videoTracks != null
                && !remoteStream.videoTracks.isEmpty()?
                remoteStream.videoTracks.get(0): null;

        return localTrack != null && remoteTrack != null? new VideoTracks(localTrack, remoteTrack): null;
    }

    @Override
    public void setAudioActive(boolean audioActive) {
        if (localParticipant != null) {
            sendVideoSignal(audioActive);
            if (localParticipant.videoTrack != null) {
                localParticipant.videoTrack.setEnabled(audioActive);
            }
        }
    }

    /**
     * An empty "to" list addresses the signal:video on/off message to the whole session. The
     * request id goes into videoRpcIds so its reply is consumed quietly.
     */
    public final void sendVideoSignal(boolean videoActive) {
        Map<String, String> params = new HashMap<>();
        params.put("message", videoActive? "{\"to\":[],\"data\":\"on\",\"type\":\"signal:video\"}":
                "{\"to\":[],\"data\":\"off\",\"type\":\"signal:video\"}");

        videoRpcIds.add(socketRx.sendRequest( "sendMessage", params));
    }

    @Override
    public void setVideoActive(boolean videoActive) {
        if (localParticipant != null) {
            Map<String, String> params = new HashMap<>();
            params.put("message", videoActive? "{\"to\":[],\"data\":\"on\",\"type\":\"signal:audio\"}":
                    "{\"to\":[],\"data\":\"off\",\"type\":\"signal:audio\"}");

            audioRpcIds.add(socketRx.sendRequest("sendMessage", params));
            localParticipant.audioTrack.setEnabled(videoActive);
        }
    }

    /**
     * Stores the call's identifiers, builds local media, then replaces any earlier socket
     * subscription. The returned subject is the same events instance that observeEvents exposes.
     */
    @Override
    public Observable<CallUpdate> publish(
            @NonNull String id,
            @NonNull String token,
            @NonNull String participantName,
            @NonNull CallType callType,
            @NonNull String ticketId,
            @Nullable Boolean audio,
            @Nullable Boolean video
    ) {
        this.callId = id;
        this.token = token;
        this.ticketId = ticketId;

        boolean isVideo = CallType.VIDEO == callType;
        Pair<Boolean, Boolean> enableMedia = isVideo? new Pair<>(true, true): new Pair<>(true, false);
        audioEnabled = audio != null? audio: enableMedia.getSecond();
        videoEnabled = video != null? video: enableMedia.getFirst();

        localParticipant = new WebRTCHelper(participantName, context, peerConnectionFactory, logAdapter);
        localParticipant.initLocalMedia(videoEnabled, audioEnabled);

        // Disposing the previous subscription keeps a repeated publish from handling each socket
        // event twice.
        if (joinDisposable != null) {
            joinDisposable.dispose();
        }

        Observable<ClientEvent> run = socketRx.run();
        // An exception thrown by onEvent, such as a JSONException or NoWhenBranchMatchedException,
        // ends this stream. The error handler then logs it and emits a Failure; later socket
        // events are not processed.
        joinDisposable = run.subscribeOn(Schedulers.io())
                .flatMapCompletable(event -> onEvent(event))
                .subscribe(() -> { }, error -> {
                    logAdapter.log("WebRTCHelper", "webRTCSocketRx.run() onError(" + error + " " + error.getMessage() + ")", ticketId, error);
                    events.onNext(new CallUpdate.Failure(error));
                });
        return events;
    }

    @Override
    public void leaveRoom() {
        // Each subscription is disposed only if it was ever created; each one that is disposed
        // stops its callbacks before the connections below are closed.
        if (offerDisposable != null) {
            offerDisposable.dispose();
        }

        if (answerDisposable != null) {
            answerDisposable.dispose();
        }

        if (iceSubscription != null) {
            iceSubscription.dispose();
        }

        if (streamSubscription != null) {
            streamSubscription.dispose();
        }

        if (stateSubscription != null) {
            stateSubscription.dispose();
        }

        if (localParticipant != null) {
            localParticipant.dispose2();
        }

        for (BasicPeerHelper participant : participants.values()) {
            participant.peerConnection.close();
            participant.dispose2();
        }

        // The server is told while the socket is still open; LeaveRoomTask then drops the socket
        // subscription, closes the socket and signals Idle.
        leaveRpcId.set(socketRx.sendRequest("leaveRoom", new HashMap<>()));
        new LeaveRoomTask(this).run();
    }

    /**
     * Needs "id" in params and throws JSONException without it. The display name is read from the
     * clientData field of the JSON text in "metadata". For example, metadata
     * "{\"clientData\":\"guest\"}" yields "guest"; any failure along the way is logged and gives
     * "default".
     */
    public final BasicPeerHelper createParticipant(JSONObject params) throws JSONException {
        String connectionId = params.getString("id");
        String participantName;
        try {
            String metadata = params.getString("metadata");
            JSONObject metaObj = new JSONObject(metadata);
            participantName = metaObj.getString("clientData");
        } catch(Exception e) {
            logAdapter.log("WebRTCHelper", "Get participant name from metadata failed " + e + " " + e.getMessage(), ticketId, e);
            participantName = "default";
        }
        BasicPeerHelper participant = new BasicPeerHelper(connectionId, participantName);
        // The receiveVideoFrom reply is matched back to the peer by its connection id.
        participant.connectionId = connectionId;
        participants.put(connectionId, participant);

        RemotePeerConnection peerConnection = new RemotePeerConnection(peerConnectionFactory, ticketId, logAdapter);

        // Locally gathered candidates are sent on the main thread, tagged with this peer's
        // connection id as endpointName. Each new participant replaces the previous value of these
        // subscription fields.
        iceSubscription = peerConnection.iceCandidates
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ice -> sendIceCandidate(ice, connectionId));

        // Each stream the remote side adds becomes remoteStream and triggers MediaAvailable, whose
        // track pair comes from getVideoTracks.
        streamSubscription = peerConnection.mediaStreams
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    stream -> {
                        remoteStream = stream;
                        events.onNext(new CallUpdate.Event(
                                CallAction.MediaAvailable, endpointName, audioEnabled, videoEnabled,
                                getVideoTracks()
                        ));
                    }
                );

        // Candidates queued on the participant are applied once signaling reaches STABLE.
        stateSubscription = peerConnection.signalingStates
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignalingStateListener<>(participant));


        // Reads localParticipant's tracks, so publish must have run first, or a
        // NullPointerException follows.
        MediaStream localStream = peerConnectionFactory.createLocalMediaStream("105");
        localStream.addTrack(localParticipant.audioTrack);
        localStream.addTrack(localParticipant.videoTrack);

        peerConnection.peerConnection.addStream(localStream);
        // The underlying PeerConnection is stored on the participant so that
        // SignalingStateListener, leaveRoom and signal:close can reach it.
        participant.peerConnection = peerConnection.peerConnection;
        return participant;
    }

    /**
     * Text events are parsed at once, so malformed JSON or a reply without "id" throws here and
     * ends the socket stream. A message with "result" is a reply, tested in this order: pong,
     * join, leave, offer, receiveVideoFrom, ICE, audio and video acknowledgements; whatever
     * matches none of these becomes a Failure. Other messages are handled in a deferred action.
     */
    private Completable onEvent(ClientEvent event) throws JSONException {
        if (event instanceof ClientEvent.TextEvent) {
            String text = ((ClientEvent.TextEvent) event).text;
            logAdapter.log("WebRTCHelper", "handleTextMessage(" + text + ")", ticketId, null);
            JSONObject msgJson = new JSONObject(text);
            if (msgJson.has("result")) {
                int rpcId = msgJson.getInt("id");
                // The result is read as a string and parsed again, so it must be a JSON object or
                // a string holding one.
                JSONObject result = new JSONObject(msgJson.getString("result"));
                // Pongs are recognised by their value, not by comparing against pingId, so every
                // pong is dropped here.
                if (result.has("value") && result.getString("value").equals("pong")) {
                    return Completable.complete();
                } else if (rpcId == joinRpcId.get()) {
                    // Publishing the local stream runs first; only then is a participant created,
                    // and only for the first entry of the join reply's value array. An empty array
                    // skips that step.
                    Completable publishLocal = Completable.fromAction(new SdpOfferTask(this, result));
                    Completable subscribeRemote;
                    if (result.getJSONArray("value").length() > 0) {
                        subscribeRemote = Single.fromCallable(
                                () -> createParticipant(result.getJSONArray("value").getJSONObject(0)))
                                .flatMapCompletable(participant -> Completable.complete());
                    } else {
                        subscribeRemote = Completable.complete();
                    }

                    // endpointName is set only after both steps complete, and SessionStateTask
                    // runs after that.
                    return publishLocal.andThen(subscribeRemote).doOnComplete(() -> {
                        this.endpointName = localParticipant.connectionId;
                        new SessionStateTask(this).run();
                    });
                } else if (rpcId == leaveRpcId.get()) {
                    // The leave reply tears the call down and reports Idle.
                    return Completable.fromAction(() -> {
                        leaveRoom();
                        events.onNext(new CallUpdate.Idle()); // ended by local
                    });
                } else if (rpcId == offerRpcId.get()) {
                    // The server's answer to the local offer completes the local participant's
                    // negotiation.
                    return Completable.fromAction(() ->
                            localParticipant.setRemoteDescription(result.getString("sdpAnswer")));
                } else if (receiveVideoRpcIds.containsKey(rpcId)) {
                    return Completable.fromAction(() -> {
                        // If no participant matches the stored connection id, the entry stays in
                        // receiveVideoRpcIds.
                        BasicPeerHelper participant = participants.get(receiveVideoRpcIds.get(rpcId));
                        if (participant != null) {
                            participant.setRemoteDescription(result.getString("sdpAnswer"));
                            receiveVideoRpcIds.remove(rpcId);
                        }
                    });
                } else if (iceRpcIds.contains(rpcId)) {
                    return Completable.fromAction(() -> {
                        iceRpcIds.remove(rpcId);
                    });
                } else if (audioRpcIds.contains(rpcId)){
                    return Completable.fromAction(() -> {
                        audioRpcIds.remove(rpcId);
                    });
                } else if (videoRpcIds.contains(rpcId)){
                    return Completable.fromAction(() -> {
                        videoRpcIds.remove(rpcId);
                    });
                }

                // The result is logged, and callers get a Failure carrying the localized
                // unknown-response text.
                return Completable.fromAction(() -> {
                    logAdapter.log(logTag, "Unknown server response: " + result, ticketId, null);
                    events.onNext(new CallUpdate.Failure(
                            new Throwable(context.getString(R.string.h_err_unknown_response))
                    ));
                });
            }

            // A message may carry both "method" and "type", and then both handlers run. JSON
            // errors inside this action surface as a stream error when the Completable runs.
            return Completable.fromAction(() -> {
                if (msgJson.has("method")) {
                    new SignalMessageHandler(this, msgJson).run();
                }
                if (msgJson.has("type")) {
                    String type = msgJson.getString("type");
                    // The "from" object with its connectionId and the "data" field are read before
                    // the type switch, so a "type" message lacking them fails even for types the
                    // switch ignores.
                    String fromConnectionId = msgJson.getJSONObject("from").getString("connectionId");
                    String message = msgJson.getString("data");

                    switch(type) {
                        case "signal:audio":
                        case "signal:video":
                            // A peer's microphone or camera change leaves its connection open.
                            break;
                        case "signal:close":
                            // The peer is leaving: its connection is closed.
                            CallAction action = fromConnectionId.equals(localParticipant.connectionId)? CallAction.PeerDeletedByLocal:
                                    CallAction.PeerDeletedByRemoteParticipant;
                            events.onNext(new CallUpdate.Event(action, fromConnectionId, audioEnabled, videoEnabled,
                                    getVideoTracks()));

                            // The peer's connection is closed only if its connection id is known;
                            // the entry stays in participants.
                            BasicPeerHelper participant = participants.get(fromConnectionId);
                            if (participant != null) {
                                participant.peerConnection.close();
                                participant.dispose2();
                            }
                            break;
                    }
                }
            });
        } else if (event instanceof ClientEvent.HeadersEvent) {
            return Completable.fromAction(() -> {
                new ConnectedTask(this).run();
            });
        } else if (event instanceof ClientEvent.ErrorEvent) {
            // The cause is read now, and the Failure is emitted when the Completable runs.
            Throwable cause = ((ClientEvent.ErrorEvent) event).cause;
            return Completable.fromAction(() -> {
                events.onNext(new CallUpdate.Failure(cause));
            });
        }
        // Any other event type throws here, which ends the socket subscription through publish's
        // error handler.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * endpointName is left out of the request when null. Because all params are strings, the line
     * index is sent in decimal text, for example 0 becomes "0".
     */
    void sendIceCandidate(IceCandidate iceCandidate, String endpointName) {
        Map<String, String> params = new HashMap<>();
        if (null != endpointName) {
            params.put("endpointName", endpointName);
        }
        params.put("candidate", iceCandidate.sdp);
        params.put("sdpMid", iceCandidate.sdpMid);
        params.put("sdpMLineIndex", Integer.toString(iceCandidate.sdpMLineIndex));

        iceRpcIds.add(socketRx.sendRequest("onIceCandidate", params));
    }

    /**
     * The request id returned by sendRequest is mapped to the participant's connection id, so
     * onEvent can hand the matching sdpAnswer to that participant.
     */
    void sendOnReceiveVideoFromRequest(PeerHelperBase participant, String sender, SessionDescription sdp) {
        Map<String, String> params = new HashMap<>();
        params.put("sdpOffer", sdp.description);
        params.put("sender", sender);

        receiveVideoRpcIds.put(socketRx.sendRequest("receiveVideoFrom", params), participant.connectionId);
    }
}
