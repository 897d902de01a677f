/*
 * Runs one call session's lifecycle over RxJava. showNotification stores the call, starts the
 * service and the headset, video and phone-state monitors, then fetches a token and builds a fresh
 * JsonRpcClient and WebRtcHelper to publish into the room. Each CallUpdate from publishing goes
 * through the handler from createEventHandler, which turns it into a CallState on talleViaEvents,
 * restarts once on a missing participant, or stores retryAction after a socket failure. The cancel
 * paths share cancelCallCompletable, which cancels remotely, deletes the connection, then leaves
 * the room and closes the tracked clients. showNotification must run before startCall2 or any
 * emission that reads the ticket id.
 */
package app.call.tallevia

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.common.DialogHelper
import app.usecase.CompletableUseCase
import app.usecase.FlowableUseCase
import app.call.CallController
import app.call.Logger2
import app.call.error.ConnectionLostException
import app.call.error.NoValidParticipantException
import app.call.model.CallSession
import app.call.model.CallState
import app.call.model.CallUpdate
import app.call.model.Token
import app.call.headset.HeadsetMonitor
import app.core.system.call.monitor.headset.VideoStateMonitor
import app.call.telephony.CallStateSource
import app.call.telephony.PhoneStateSource
import app.tallevia.helper.state.StateProvider
import app.tallevia.helper.state.ConnectivityStateSource
import app.tallevia.webrtc.RoomController
import app.tallevia.webrtc.WebRtcHelper
import app.tallevia.client.JsonRpcClient
import app.tallevia.usecase.ConnectionUseCase.SessionParams
import app.tallevia.usecase.ParticipantsUseCase.CallParams
import com.neovisionaries.ws.client.WebSocketException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.webrtc.PeerConnectionFactory
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import java.util.concurrent.TimeUnit

/**
 * cancelCallDelegate runs first in every cancel path. The handler calls the two notification
 * lambdas: showActiveCallNotification on each media event and showAutoReconnectNotification on a
 * socket failure.
 */
class CallManager(
    applicationContext: Context,
    private val getTalleViaToken: FlowableUseCase<CallParams, Token>,
    private val cancelCallDelegate: (String) -> Completable,
    @JvmField val deleteTalleViaConnection: CompletableUseCase<SessionParams>,
    private val logAdapter: Logger2,
    private val showAutoReconnectNotification: () -> Unit,
    private val showActiveCallNotification: () -> Unit,
) : CallController {
    @JvmField val context = applicationContext
    /**
     * Only the WebSocketException branch of the event handler sets this, and nothing in this class
     * invokes it. The stored lambda restarts through startCall2 with the audio and video states
     * read before cleanup.
     */
    @JvmField var retryAction: (() -> Completable)? = null

    @JvmField var talleViaCall: CallSession? = null
    /**
     * New subscribers to events() get the latest state at once. Connecting(null, 1) is pushed
     * after every end, cancel and hangUp.
     */
    @JvmField val talleViaEvents: io.reactivex.rxjava3.subjects.BehaviorSubject<CallState> = io.reactivex.rxjava3.subjects.BehaviorSubject.create<CallState>()
    /**
     * doStartCall sets this from each CallUpdate.Event's sessionId, and toCallEvent copies it into
     * every CallState.Media. Nothing here clears it.
     */
    @JvmField var connectionId: String? = null
    /**
     * Holds the current publish or room-event subscription. Starting a call or calling
     * onCallUpdate replaces it, and a socket failure disposes it.
     */
    private var callJob: Disposable? = null
    /**
     * Non-null means phone-state listening is active, and then listenPhoneState will not subscribe
     * a second time.
     */
    private var phoneStateJob: Disposable? = null
    private var ticketJob: Disposable? = null
    private var reconnectJob: Disposable? = null

    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Starts null, so applySpeakerphone leaves the speaker untouched until a caller sets both this
     * and muted.
     */
    @JvmField var speakerOn: Boolean? = null
    @JvmField var muted: Boolean? = false
    private val phoneStateHelper: CallStateSource by lazy { PhoneStateSource(context) }
    private val connectionState: StateProvider by lazy { ConnectivityStateSource(context) }
    @JvmField var serviceIntent: Intent? = null
    /** The media server's address (from v1/media-server) that the signalling socket connects to. */
    @JvmField var talleViaUrl: String? = null

    @JvmField var webRtcConnection: RoomController? = null
    /** The current call's headset monitors; stopHeadsetMonitors unregisters them when it ends. */
    private var headsetMonitor: HeadsetMonitor? = null
    private var videoStateMonitor: VideoStateMonitor? = null
    /**
     * doStartCall adds one client per start. Only cancelCallCompletable closes and clears them, so
     * clients from startCall2 restarts stay open until a cancel.
     */
    private val connectionList: MutableList<JsonRpcClient> = ArrayList()

    /**
     * ConnectionLostException is dropped silently. Any other error becomes CallState.Error, which
     * needs talleViaCall to be set for its ticket id.
     */
    private val errorHandler: (Throwable) -> Unit = {
        if (it !is ConnectionLostException) {
            talleViaEvents.onNext(CallState.Error(getTicketId(), it))
        }
    }

    override fun joinSession(ticketId: String) {
        DialogHelper.logWithTicket(
            logAdapter,
            "TalleViaHelperImpl",
            "cancelCall()",
            talleViaCall?.ticketId
        )
        // The service stops before the remote cancel, so it is stopped even when
        // cancelCallDelegate then fails.
        serviceIntent?.let { context.stopService(it) }

        // This calls cancelCallDelegate directly, without cancelCallCompletable, so the connection
        // is not deleted, the room is not left and the clients are not closed. On success the
        // state goes Disconnected and then Connecting(null, 1).
        ticketJob = cancelCallDelegate.invoke(ticketId)
            .subscribeBy(
                onError = {
                    talleViaEvents.onNext(CallState.Error(getTicketId(), it))
                },
                onComplete = {
                    talleViaEvents.onNext(CallState.Disconnected(getTicketId()))
                    talleViaEvents.onNext(CallState.Connecting(null, 1))
                })
    }

    override fun leaveSession(ticketId: String) {
        // Disposing first means RestartFunction no longer receives phone or connectivity changes
        // while the call is being cancelled.
        phoneStateJob?.dispose()
        phoneStateJob = null
        // The service stops only after cancel, delete and local teardown all complete. On error it
        // keeps running and only Error is emitted.
        ticketJob = cancelCallCompletable(ticketId).subscribeBy(
            onError = {
                talleViaEvents.onNext(CallState.Error(getTicketId(), it))
            },
            onComplete = {
                serviceIntent?.let {
                    context.stopService(it)
                }
                talleViaEvents.onNext(CallState.Disconnected(getTicketId()))
                talleViaEvents.onNext(CallState.Connecting(null, 1))
            }
        )
    }

    override fun startCall2(
        serviceIntent: Intent,
        talleViaUrl: String,
        isRestarted: Boolean,
        isAudioActive: Boolean?,
        isVideoActive: Boolean?
    ) {
        DialogHelper.logWithTicket(
            logAdapter,
            "TalleViaHelperImpl",
            "restartCall()",
            talleViaCall?.ticketId
        )

        this.talleViaUrl = talleViaUrl
        // Leaves the room and deletes the connection. The speaker is then set on the main thread
        // before a new token is fetched, so audio routing is in place before publishing.
        val complete = cleanLocalConnection()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { applySpeakerphone(speakerOn, muted) }
        val publish = complete.andThen(
            doStartCall(
                talleViaCall = talleViaCall!!,
                isAudioActive = isAudioActive,
                isVideoActive = isVideoActive
            )
        )
        // The handler is built with isRestarted false, so a NoValidParticipantException failure
        // falls to the last branch and is emitted as Error instead of restarting. Phone-state
        // listening also survives Idle updates.
        val next = createEventHandler(serviceIntent, talleViaUrl, isRestarted = false, true)
        callJob = publish
            .subscribeBy(onError = errorHandler, onNext = next)
    }

    override fun onCallUpdate(reason: CallState) {
        DialogHelper.logWithTicket(
            logAdapter,
            "TalleViaHelperImpl",
            "restartCall()",
            talleViaCall?.ticketId
        )
        // Disposing first stops the previous publish stream before the room's events are watched
        // with ServiceActionHandler and the given reason.
        callJob?.dispose()
        callJob = this.webRtcConnection?.observeEvents()
            ?.subscribeOn(Schedulers.io())
            ?.subscribeBy(onError = errorHandler, onNext = ServiceActionHandler(this@CallManager, reason))

        // When no call is stored the ticket id is null, so this completes at once without any
        // cancel or cleanup. A WebSocketException is reported as ConnectionLostException.
        reconnectJob = cancelCallCompletable(talleViaCall?.ticketId).subscribeBy(
            onError = {
                talleViaEvents.onNext(CallState.Error(getTicketId(), mapException(it)))
            },
            onComplete = NoOpAction
        )
    }

    private fun mapException(it: Throwable): Throwable {
        return if (it is WebSocketException) ConnectionLostException() else it
    }

    override fun events(): Observable<CallState> = talleViaEvents

    override fun showNotification(
        talleViaCall: CallSession,
        serviceIntent: Intent,
        talleViaUrl: String,
        isRestarted: Boolean,
        firstStart: Boolean,
    ) {
        DialogHelper.logWithTicket(
            logAdapter,
            "TalleViaHelperImpl",
            "startCall($talleViaCall, $isRestarted)",
            talleViaCall.ticketId
        )
        // Hint on which stream we are using
        audioManager.mode = AudioManager.MODE_IN_CALL
        // Store the service intent
        this.serviceIntent = serviceIntent
        this.talleViaUrl = talleViaUrl
        // Start Service
        context.startService(serviceIntent)
        // start listen to headset & video state
        stopHeadsetMonitors()
        headsetMonitor =
            HeadsetMonitor(context, audioManager, AudioStateListener(this))
        videoStateMonitor =
            VideoStateMonitor(context, VideoStateListener(this))
        listenPhoneState(serviceIntent, talleViaUrl)
        // set call reference
        this@CallManager.talleViaCall = talleViaCall
        // create fetch token operation
        val fetchTokenOperation = doStartCall(talleViaCall).flatMap {
            when {
                // A remote close triggers the full cancel first. The Closed update is passed on
                // only after that completes, and the handler then stops the service.
                it is CallUpdate.Closed -> cancelCallCompletable(talleViaCall.ticketId)
                    .andThen(Observable.just<CallUpdate>(it))
                // Leaves the room and waits 3 seconds before passing the failure on. The handler's
                // restart therefore starts at least 3 seconds later.
                it is CallUpdate.Failure && it.cause is NoValidParticipantException ->
                    Completable.fromCallable { webRtcConnection?.leaveRoom() }
                        .delay(3L, TimeUnit.SECONDS)
                        .andThen(Observable.just<CallUpdate>(it))
                else -> Observable.just<CallUpdate>(it)
            }
        }
        // create webRTC event handler
        val nextFunction =
            createEventHandler(serviceIntent, talleViaUrl, isRestarted = !isRestarted, false)
        // start call
        callJob = fetchTokenOperation.subscribeBy(onError = errorHandler, onNext = nextFunction)
    }

    private fun doStartCall(
        talleViaCall: CallSession,
        isAudioActive: Boolean? = null,
        isVideoActive: Boolean? = null
    ): Observable<CallUpdate> {
        // The token fetch, client creation and factory setup run on the io scheduler because of
        // the subscribeOn below.
        return getTalleViaToken.execute(CallParams(talleViaCall.sessionId))
            .doOnSuccess { token ->
                talleViaEvents.onNext(CallState.Connected(talleViaCall.ticketId))
                // Throws unless showNotification or startCall2 has stored the URL.
                val client = JsonRpcClient(talleViaUrl!!)
                connectionList.add(client)
                val options = PeerConnectionFactory.InitializationOptions.builder(context)
                options.setEnableInternalTracer(true)
                // PeerConnectionFactory is initialized again on every start, and each start
                // replaces webRtcConnection with a new helper.
                PeerConnectionFactory.initialize(options.createInitializationOptions())
                val peerConnectionFactoryOptions = PeerConnectionFactory.Options()
                val encoderFactory = SoftwareVideoEncoderFactory()
                val decoderFactory = SoftwareVideoDecoderFactory()
                val peerConnectionFactory = PeerConnectionFactory.builder()
                    .setVideoEncoderFactory(encoderFactory)
                    .setVideoDecoderFactory(decoderFactory)
                    .setOptions(peerConnectionFactoryOptions)
                    .createPeerConnectionFactory()
                webRtcConnection = WebRtcHelper(
                    context,
                    client,
                    peerConnectionFactory,
                    logAdapter
                )
            }
            .flatMapObservable { token ->
                webRtcConnection!!.publish(
                    talleViaCall.sessionId, token.token,
                    talleViaCall.participantName, talleViaCall.callType,
                    talleViaCall.ticketId, isAudioActive, isVideoActive
                )
            }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if (it is CallUpdate.Event) {
                    connectionId = it.sessionId
                }
            }
    }

    private fun createEventHandler(
        serviceIntent: Intent,
        talleViaUrl: String,
        isRestarted: Boolean,
        shouldKeepPhoneState: Boolean
    ): (CallUpdate) -> Unit {
        DialogHelper.logWithTicket(
            logAdapter,
            "TalleViaHelperImpl",
            "getWebRtcEventHandler($isRestarted)",
            talleViaCall?.ticketId
        )
        return fun(action: CallUpdate) {
            val storeCall = talleViaCall
            DialogHelper.logWithTicket(
                logAdapter,
                "TalleViaHelperImpl",
                ">>> $isRestarted $action $storeCall",
                talleViaCall?.ticketId
            )
            when {
                // No CallState is emitted for Idle. Phone-state listening stops only for handlers
                // built by showNotification.
                action is CallUpdate.Idle -> {
                    if (!shouldKeepPhoneState) {
                        phoneStateJob?.dispose()
                        phoneStateJob = null
                    }
                    DialogHelper.logWithTicket(
                        logAdapter,
                        "TalleViaHelperImpl",
                        "action is WebRTCAction.CallEndedByLocal",
                        talleViaCall?.ticketId
                    )
                }
                // Teardown here is local only: stop listening, stop the service, leave the room,
                // unregister monitors. The remote cancel was already done upstream in
                // showNotification's flatMap.
                action is CallUpdate.Closed -> {
                    phoneStateJob?.dispose()
                    phoneStateJob = null
                    DialogHelper.logWithTicket(
                        logAdapter,
                        "TalleViaHelperImpl",
                        "action is WebRTCAction.CallEndedByRemote",
                        talleViaCall?.ticketId
                    )
                    context.stopService(serviceIntent)
                    webRtcConnection?.leaveRoom()
                    stopHeadsetMonitors()
                    talleViaEvents.onNext(CallState.Ended(getTicketId()))
                    talleViaEvents.onNext(CallState.Connecting(null, 1))
                }

                // storeCall is the call captured when this update arrived, so the restart uses
                // that call even if talleViaCall changes meanwhile.
                isRestarted && action is CallUpdate.Failure &&
                        action.cause is NoValidParticipantException && null != storeCall -> {
                    DialogHelper.logWithTicket(
                        logAdapter,
                        "TalleViaHelperImpl",
                        "$isRestarted && action is WebRTCAction.Error && " +
                                "action.cause is NoValidParticipantException && null != call",
                        talleViaCall?.ticketId
                    )
                    // This re-enters the full start with the captured call, which creates new
                    // monitors and a new publish stream. callJob is then overwritten with the new
                    // subscription.
                    showNotification(
                        talleViaCall = storeCall,
                        serviceIntent = serviceIntent,
                        talleViaUrl = talleViaUrl,
                        isRestarted = isRestarted,
                        firstStart = false
                    )
                }

                // The active-call notification is requested on every Event, not only the first
                // one.
                action is CallUpdate.Event -> {
                    talleViaEvents.onNext(
                        action.toCallEvent()
                    )
                    // start notification
                    showActiveCallNotification()
                }

                action is CallUpdate.Failure && action.cause is WebSocketException -> {
                    // Read before cleanLocalConnection leaves the room, so the retry can restore
                    // the same media states.
                    val isAudioActive = webRtcConnection?.isAudioActive()
                    val isVideoActive = webRtcConnection?.isVideoActive()
                    this.retryAction = {
                        startServiceCompletable(
                            serviceIntent,
                            talleViaUrl,
                            isRestarted,
                            isAudioActive,
                            isVideoActive
                        )
                    }
                    callJob?.dispose()
                    showAutoReconnectNotification()
                    talleViaEvents.onNext(CallState.Idle(getTicketId()))
                    // Runs without waiting or error handling. The handler returns before the room
                    // is left and the connection is deleted.
                    cleanLocalConnection().subscribeOn(Schedulers.io()).subscribe()
                }

                else -> {
                    talleViaEvents.onNext(action.toCallEvent())
                }
            }
        }
    }

    /**
     * A Failure caused by WebSocketException becomes ConnectionLostException, which errorHandler
     * would drop but this path emits. Any CallUpdate other than these four types throws.
     */
    private fun CallUpdate.toCallEvent() = when (this) {
        is CallUpdate.Event -> CallState.Media(
            getTicketId(), action, connectionId, audioEnabled, videoEnabled, videoTracks
        )
        is CallUpdate.Idle -> CallState.Reconnecting(getTicketId())
        is CallUpdate.Closed -> CallState.Ended(getTicketId())
        is CallUpdate.Failure -> CallState.Error(
            getTicketId(),
            if (cause is WebSocketException) ConnectionLostException() else cause
        )
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Every event below reads the ticket id through this, so any emission before showNotification
     * has stored talleViaCall throws instead of emitting.
     */
    private fun getTicketId(): String {
        return talleViaCall?.ticketId ?: throw Exception("Ticket id should not be null")
    }

    // WebRtcHelper names each media the other way round (its "audio" is the camera, its "video"
    // the microphone), so the microphone goes through its video methods and the camera through
    // its audio ones.
    override fun setAudioEnabled(isActive: Boolean) {
        webRtcConnection?.setVideoActive(isActive)
    }

    override fun setVideoEnabled(isActive: Boolean) {
        webRtcConnection?.setAudioActive(isActive)
    }

    override fun isAudioEnabled(): Boolean? {
        return webRtcConnection?.isVideoActive()
    }

    override fun isVideoEnabled(): Boolean? {
        return webRtcConnection?.isAudioActive()
    }

    override fun hangUp() {
        // Only the state changes here. The service, room and monitors are left as they are.
        talleViaEvents.onNext(CallState.Connecting(null, 1))
    }

    /**
     * Holds a CallManager for StopSessionCallable.
     */
    class CallServiceRef(@JvmField val callManager: CallManager)

    /**
     * Static entry points for the Java listeners and functions in this package.
     */
    companion object {
        @JvmStatic
        fun applySpeakerphone(owner: CallManager, speakerOn: Boolean?, muted: Boolean?) =
            owner.applySpeakerphone(speakerOn, muted)

        @JvmStatic
        fun startServiceCompletable(owner: CallManager, serviceIntent: Intent, talleViaUrl: String,
            isRestarted: Boolean, isAudioActive: Boolean?, isVideoActive: Boolean?) =
            owner.startServiceCompletable(serviceIntent, talleViaUrl, isRestarted, isAudioActive, isVideoActive)

        @JvmStatic
        fun toCallEvent(owner: CallManager, action: CallUpdate) = with(owner) { action.toCallEvent() }
    }

    /**
     * A completion callback that does nothing, used where only errors matter.
     */
    object NoOpAction : () -> Unit {

        override fun invoke() {
        }
    }

    private fun listenPhoneState(serviceIntent: Intent, talleViaUrl: String) {
        if (phoneStateJob == null) {
            // distinctUntilChanged keeps repeated mapped phone states from re-triggering the
            // combination.
            val phoneState = phoneStateHelper.getState()
                .map(CallStateFilter.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
            // skip(1) drops the first combined value, which is the state at subscription time, so
            // only later changes reach RestartFunction. concatMapCompletable runs one restart at a
            // time, in order.
            phoneStateJob = Observables.combineLatest(phoneState, connectionState.getState())
                .map(BothTrueFilter.INSTANCE)
                .skip(1)
                .concatMapCompletable(RestartFunction(this, serviceIntent, talleViaUrl, false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    override fun sendSignal(ticketId: String) {
        // Declining a call that was never joined has no stored call, so the given ticket id is
        // reported.
        ticketJob = cancelCallCompletable(ticketId).subscribeBy(
            onError = {
                talleViaEvents.onNext(CallState.Error(ticketId, it))
            },
            onComplete = {
                serviceIntent?.let {
                    context.stopService(it)
                }
                talleViaEvents.onNext(CallState.Disconnected(ticketId))
                talleViaEvents.onNext(CallState.Connecting(null, 1))
            }
        )
    }

    private fun cancelCallCompletable(ticketId: String?): Completable {
        return ticketId?.let {
            // Runs in a fixed order: remote cancel, then connection delete, then local teardown.
            // If an earlier step fails, the later steps are skipped, so the room stays joined and
            // the clients stay open.
            cancelCallDelegate.invoke(ticketId)
                .subscribeOn(Schedulers.io())
                .andThen(doDeleteConnection())
                .andThen(Completable.fromAction {
                    webRtcConnection?.leaveRoom()
                    stopHeadsetMonitors()
                    connectionList.forEach { it.close() }
                    connectionList.clear()
                })
        } ?: Completable.complete()
    }

    private fun stopHeadsetMonitors() {
        // The fields are nulled afterwards so a repeated call does not unregister the same
        // receivers again, which Android rejects with an exception.
        headsetMonitor?.let { context.unregisterReceiver(it.headsetReceiver) }
        videoStateMonitor?.let { context.unregisterReceiver(it.headsetReceiver) }
        headsetMonitor = null
        videoStateMonitor = null
    }

    /**
     * Unlike cancelCallCompletable, this does not cancel remotely, unregister monitors or close
     * the tracked clients.
     */
    private fun cleanLocalConnection(): Completable {
        return Completable.fromCallable {
            webRtcConnection?.leaveRoom()
        }.andThen(doDeleteConnection())
    }

    private fun doDeleteConnection(): Completable {
        // defer builds the inner Completable at each subscription, so it uses the manager's state
        // at that moment, not at creation.
        return Completable.defer(ConnectionSupplier(this))
    }

    private fun startServiceCompletable(
        serviceIntent: Intent,
        talleViaUrl: String,
        isRestarted: Boolean,
        isAudioActive: Boolean?,
        isVideoActive: Boolean?
    ): Completable {
        // startCall2 runs only when this is subscribed, which lets retryAction hold it until
        // later.
        return Completable.fromAction {
            startCall2(serviceIntent, talleViaUrl, isRestarted, isAudioActive, isVideoActive)
        }
    }

    private fun applySpeakerphone(speakerOn: Boolean?, muted: Boolean?) {
        if (speakerOn != null && muted != null) {
            // The speaker turns on only when both flags are false. For example, speakerOn false
            // and muted false sets speakerphone on, while speakerOn true with muted false sets it
            // off.
            val useSpeaker = !speakerOn && !muted
            audioManager.isSpeakerphoneOn = useSpeaker
        }
    }
}
