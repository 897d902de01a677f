package app.call.screen2;

import app.call.error.ConnectionLostException;
import app.call.model.CallSession;
import app.call.model.CallState;
import app.call.model.VideoTracks;
import app.call.usecase.CallInfo;
import app.model.Ticket;
import app.common.DialogHelper;
import app.mvp.PresenterArgs;
import app.navigation.AppRouter;
import app.navigation.CallNotifier;
import app.tallevia.TalleViaController;
import app.garvavo.profile.StartTicketSessionUseCase.StartTicketSessionArgs;
import app.ui.base.LogoutPresenter;
import app.usecase.SingleUseCase;

import java.io.Serializable;
import java.util.Optional;

import org.webrtc.VideoTrack;

import io.reactivex.rxjava3.core.Observer;

/**
 * Drives the call screen from TalleVia events and keeps the ticket unread count shown.
 */
public final class CallPresenter
        extends LogoutPresenter<CallVideoView, CallPresenter.PresenterState, CallPresenter.CallArgs>
        implements CallScreenView {

    public final app.call.route.CallRouter localRouter;
    public final kotlin.Lazy<CallInfo> callInfoLazy;
    public final Observer<app.model.CallState> callStartedSubject;
    public final TalleViaController videoHelper;
    public final kotlin.Lazy<CallSession> clientLazy;
    public final CallNotifier backgroundRouter;
    public final SingleUseCase<StartTicketSessionArgs, Ticket> getTicketAction;
    /**
     * Reassigned on every start; the handler disposes it itself on terminal states.
     */
    public io.reactivex.rxjava3.disposables.Disposable callSubscription;
    public io.reactivex.rxjava3.disposables.Disposable ticketSubscription;

    public CallPresenter(PresenterState state,
                         CallArgs args,
                         AppRouter globalRouter,
                         app.call.route.CallRouter localRouter,
                         Observer<app.model.CallState> callIsStartedSubject,
                         TalleViaController videoHelperWrapper,
                         CallNotifier backgroundRouter,
                         SingleUseCase<StartTicketSessionArgs, Ticket> getTicketAction) {
        super(state, args, globalRouter);
        this.localRouter = localRouter;
        this.callStartedSubject = callIsStartedSubject;
        this.videoHelper = videoHelperWrapper;
        this.backgroundRouter = backgroundRouter;
        // Both values are computed on first use and then reused.
        this.clientLazy = kotlin.LazyKt.lazy(this::getClientInfo);
        this.callInfoLazy = kotlin.LazyKt.lazy(new CallInfoLambda(args));
        this.getTicketAction = getTicketAction;
    }

    @Override
    public void share() {
        globalRouter.showToastResource(getCallInfo().ticketId);
    }

    @Override
    public void endCall() {
        requireUi().setLoading(true);
        videoHelper.leaveCall();
    }

    @Override
    public void setMuted(boolean isOn) {
        videoHelper.setAudioEnabled(isOn);
        requireUi().setSpeakerEnabled(isOn);
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        videoHelper.setVideoEnabled(enabled);
        requireUi().setVideoOn(enabled);
    }

    @Override
    public void setSpeakerOn(boolean isOn) {
        requireUi().setVideoVisible(isOn);
    }

    public CallInfo getCallInfo() {
        return callInfoLazy.getValue();
    }

    private CallSession getClientInfo() {
        return DialogHelper.toCallSession(getCallInfo());
    }

    public static final CallVideoView requireUiOf(CallPresenter presenter) {
        return presenter.requireUi();
    }

    @Override
    public void hangUp() {
        requireUi().setLoading(true);
        videoHelper.leaveCall();
    }

    /**
     * State is created only on the first start, so isIncoming survives a later restart once set.
     */
    @Override
    public void start() {
        if (getState() == null) {
            // Incoming is taken from isOutgoing as given.
            this.state = new PresenterState(this.arguments.isOutgoing);
            requireUi().showCallInfo(getCallInfo());
        }
        requireUi().showCallScreen();
        requireUi().setVideoVisible(false);
        // Joins immediately only while the incoming flag is set; the Connecting event clears it,
        // so a later start does not join again.
        if (requireState().isIncoming) {
            backgroundRouter.stopIncomingCall();
            videoHelper.joinCall(clientLazy.getValue(), app.call.model.MediaServerAddress.of(getCallInfo()), false);
        }
        // Events are handled on the thread from s.b.q.a.a.b.a().
        callSubscription = videoHelper
                .observeEvents()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callState -> {
                    // The first Connecting after an incoming join only clears the flag; otherwise
                    // the camera is turned on.
                    if (callState instanceof CallState.Connecting) {
                        if (requireState().isIncoming) {
                            requireState().isIncoming = false;
                        } else {
                            globalRouter.setCameraEnabled(true);
                        }
                        return;
                    } else if (callState instanceof CallState.Connected) {
                        return;
                    } else if (callState instanceof CallState.Disconnected) {
                        localRouter.showCallScreen(getCallInfo());
                        return;
                    } else if (callState instanceof CallState.Reconnecting) {
                        globalRouter.setCameraEnabled(true);
                        if (callSubscription != null) {
                            callSubscription.dispose();
                        }
                        return;
                    } else if (callState instanceof CallState.Ended) {
                        requireUi().setLoading(false);
                        localRouter.showCallScreen(getCallInfo());
                        callStartedSubject.onNext(app.model.CallState.Empty.INSTANCE);
                        if (callSubscription != null) {
                            callSubscription.dispose();
                        }
                        return;
                    } else if (callState instanceof CallState.Error) {
                        // Error always stops listening; a ConnectionLostException does not show
                        // the failure screen and falls through to startCall below.
                        if (callSubscription != null) {
                            callSubscription.dispose();
                        }
                        Throwable cause = ((CallState.Error) callState).cause;
                        if (!(cause instanceof ConnectionLostException)) {
                            localRouter.showCallFailure(getCallInfo(), cause, null);
                            return;
                        }
                    } else if (callState instanceof CallState.Media) {
                        CallState.Media media = (CallState.Media) callState;
                        // A null from the controller is shown as enabled.
                        requireUi().setVideoOn(Optional.ofNullable(videoHelper.isVideoEnabled()).orElse(true));
                        requireUi().setSpeakerEnabled(Optional.ofNullable(videoHelper.isAudioEnabled()).orElse(true));
                        switch (media.action) {
                            case StateChanged:
                                // The indicators receive the inverse of the media flags.
                                requireUi().setMicEnabled(!media.audioEnabled);
                                requireUi().setCameraEnabled(!media.videoEnabled);
                                break;
                            case MediaAvailable:
                                requireUi().setLoading(false);
                                break;
                            // Any other action returns before video tracks are bound.
                            default:
                                return;
                        }
                        bindVideoTracks(media.videoTracks);
                        return;
                    } else if (!(callState instanceof CallState.Idle)) {
                        return;
                    } else if (callSubscription != null) {
                        callSubscription.dispose();
                    }
                    localRouter.startCall(getCallInfo());
                });
        // Drops the previous ticket subscription so repeated starts keep only one.
        if (ticketSubscription != null) {
            ticketSubscription.dispose();
        }
        // Unread count of the ticket, repeated values skipped
        io.reactivex.rxjava3.disposables.Disposable subscription =
                getTicketAction.execute(new StartTicketSessionArgs(getCallInfo().ticketId))
                        .map(TicketMapper.INSTANCE)
                .distinctUntilChanged()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new UnreadCountConsumer<>(this),
                        new ErrorLogger<>(this)
                );
        // Also added to disposables so stop clears it with the rest.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscription, disposables);
        ticketSubscription = subscription;
    }

    /**
     * Null tracks leave the current video untouched.
     */
    public void bindVideoTracks(VideoTracks tracks) {
        if (tracks != null) {
            VideoTrack localVideo = tracks.localTrack;
            VideoTrack remoteVideo = tracks.remoteTrack;
            requireUi().setLocalVideo(localVideo);
            requireUi().setRemoteVideo(remoteVideo);
        }
    }

    /**
     * Clears both video views before reset; ticketSubscription is disposed through disposables.
     */
    @Override
    public void stop() {
        if (callSubscription != null) {
            callSubscription.dispose();
        }
        requireUi().setLocalVideo(null);
        requireUi().setRemoteVideo(null);
        requireUi().reset();
        disposables.clear();
    }


    /**
     * Survives across start calls; isIncoming is cleared once the call reaches Connecting.
     */
    public static final class PresenterState implements app.mvp.PresenterState {
        public boolean isIncoming;

        public PresenterState(boolean isIncoming) {
            this.isIncoming = isIncoming;
        }
    }

    /**
     * Serializable so it can be carried as presenter arguments.
     */
    public static final class CallArgs implements PresenterArgs, Serializable {
        public final CallInfo callInfo;
        public final boolean isOutgoing;

        public CallArgs(CallInfo callInfo, boolean isOutgoing) {
            this.callInfo = callInfo;
            this.isOutgoing = isOutgoing;
        }
    }
}
