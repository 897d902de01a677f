package app.call.screen;

import android.app.KeyguardManager;
import android.os.PowerManager;

import app.ui.base.LogoutPresenter;
import app.call.usecase.CallInfo;
import app.call.usecase.CallReadyUseCase;
import app.main.client.data.model.CallStatus;
import app.service.events.EventListener;
import app.call.route.CallRouter;
import app.call.action.CallAction;
import app.navigation.AppRouter;
import app.navigation.CallNotifier;
import app.tallevia.TalleViaController;
import app.main.common.ui.DialogHelper;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.usecase.FlowableUseCase;
import app.usecase.impl.ProviderCache;
import app.call.model.CallSession;
import app.main.rtc.model.SessionEvent;

import java.io.Serializable;
import java.util.Objects;

import s.b.q.b.j;
import s.b.q.b.p_2;
import s.b.q.f.e.e.l;

import u.m;

public final class CallPresenter extends LogoutPresenter<CallView, CallPresenter.CallControlState, CallPresenter.CallState> implements CallScreenActions {


    public final EventListener notificationRouter;
    public final FlowableUseCase<CallReadyUseCase.CallReadyArgs, m> waitAnswerCall;
    public final CallRouter localRouter;
    public final s.b.q.l.a<CallStatus> callStartedSubject;
    public final TalleViaController videoHelper;
    public final AudioOutput audioHelper;
    public final ProviderCache rxCache;
    public final CallNotifier backgroundRouter;
    public final s.b.q.l.b<CallAction> incomingCallActions;
    public final PowerManager powerManager;
    public final KeyguardManager keyguardManager;

    public boolean isAnswered;

    public s.b.q.c.c eventsSubscription;
    public s.b.q.c.c eventSubscription;
    public s.b.q.c.c joinSubscription;
    public s.b.q.c.c talleViaSubscription;

    public final CallInfo getCallInfo() {
        return callInfoProvider.getValue();
    }

    public final j<SessionEvent> getEventsObservable() {
        return eventsProvider.getValue();
    }

    public final u.c<j<SessionEvent>> eventsProvider;
    public final u.c<CallInfo> callInfoProvider;
    public final u.c<CallSession> sessionConfig;


    @Override
    public void leaveOnBackground() {
        s.b.q.c.c joinSubscription = this.joinSubscription;
        if (joinSubscription != null) {
            joinSubscription.dispose();
        }
        backgroundRouter.stopIncomingCall();
        this.talleViaSubscription = connectCallEvents().m().o(new s.b.q.e.a() {
            @Override
            public final void run() {
                globalRouter.setCameraEnabled(true);
            }
        });
    }

    @Override
    public void retryCall() {
        reconnectCall();
    }

    @Override
    public void reconnectCall() {
        s.b.q.c.c joinSubscription = this.joinSubscription;
        if (joinSubscription != null) {
            joinSubscription.dispose();
        }
        s.b.q.c.c eventSubscription = this.eventSubscription;
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        backgroundRouter.stopIncomingCall();
        this.talleViaSubscription = connectCallEvents().m().o(new s.b.q.e.a() {
            @Override
            public final void run() {
                globalRouter.setCameraEnabled(true);
            }
        });
    }

    @Override
    public void cancelJoinSession() {
        s.b.q.c.c joinSubscription = this.joinSubscription;
        if (joinSubscription != null) {
            joinSubscription.dispose();
        }
    }

    @Override
    public void onCallAnswered() {
        this.isAnswered = true;
        this.globalRouter.showToastResource(this.arguments.callInfo.ticketId);
    }

    public final s.b.q.b.a connectCallEvents() {
        requireUi().showProgress(true);
        videoHelper.acceptTicket(String.valueOf(getCallInfo().ticketId));
        s.b.q.b.a completable = new s.b.q.f.e.a.i<>(new l<>(getEventsObservable().h(CallEventFilter.INSTANCE), 0L, null)).l(s.b.q.a.a.b.a()).h(new s.b.q.e.a() {
            @Override
            public final void run() {
                requireUi().showProgress(false);
            }
        }).i(new s.b.q.e.f<Throwable>() {

            @Override
            public void d(Throwable error) {
                requireUi().showProgress(false);
            }
        });
        u.s.c.i.d(completable, "talleViaEvents\n         … ui.showProgress(false) }");
        return completable;
    }

    public final p_2<m> waitForAnswer(Boolean pending) {
        CallControlState callControlState = this.initialState;
        p_2<m> single;
        if (callControlState != null || this.state != null) {
            // A restored presenter picks up the cached request instead of starting a new one.
            if (this.state == null) {
                this.state = callControlState;
            }
            Object cached = this.rxCache.cache.get("wait_answer_call");
            single = cached instanceof p_2 ? (p_2<m>) cached : null;
        } else {
            if (pending != null) {
                pending.booleanValue();
                this.state = new CallControlState(pending);
            }
            p_2<m> answer = this.waitAnswerCall.execute(new CallReadyUseCase.CallReadyArgs());
            Objects.requireNonNull(answer);
            single = new s.b.q.f.e.f.a<>(answer);
            this.rxCache.cache.put("wait_answer_call", single);
        }
        return single;
    }

    @Override
    public void onCallEnded() {
        this.callStartedSubject.e(CallStatus.Empty.INSTANCE);
        videoHelper.rejectTicket(String.valueOf(getCallInfo().ticketId));
    }

    public final void onCallConnected() {
        s.b.q.c.c eventSubscription = this.eventSubscription;
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        requireUi().showConnectedCall(this.arguments.callInfo);
        this.eventsSubscription = this.callStartedSubject.p(new s.b.q.e.f<CallStatus>() {
            @Override
            public void d(CallStatus callStatus) {
                if (callStatus instanceof CallStatus.Started) {
                    CallPresenter.this.globalRouter.setCameraEnabled(true);
                    CallPresenter.this.globalRouter.showLoading();
                }
            }
        }, s.b.q.f.b.a.e, s.b.q.f.b.a.c);
    }

    @Override
    public void dismissCall() {
        this.globalRouter.setCameraEnabled(true);
    }

    @Override
    public void joinSession() {
        s.b.q.c.c joinSubscription = this.joinSubscription;
        if (joinSubscription != null) {
            joinSubscription.dispose();
        }
        backgroundRouter.stopIncomingCall();
        videoHelper.joinCall((CallSession) sessionConfig.getValue(), "https://video.example:443", false);
    }

    @Override
    public void endCall() {
        callStartedSubject.e(CallStatus.Empty.INSTANCE);
        videoHelper.cancelTicket(String.valueOf(getCallInfo().ticketId));
    }

    @Override
    public void acceptCall() {
        audioHelper.enableSpeakerphone();
        CallState callState = this.arguments;
        if (callState instanceof CallState.CallStateIncoming) {
            p_2<m> answer = waitForAnswer(Boolean.valueOf(((CallState.CallStateIncoming) callState).autoAnswer));
            this.joinSubscription = answer != null ? answer.n(s.b.q.a.a.b.a()).o(new CallAnswerListener(0, this), s.b.q.f.b.a.e) : null;
            if (((CallControlState) requireState()).pending) {
                ((CallControlState) requireState()).pending = false;
                requireUi().showProgress(true);
                joinSession();
            }
        } else if (callState instanceof CallState.CallStateFailed) {
            p_2<m> answer = waitForAnswer(null);
            this.joinSubscription = answer != null ? answer.n(s.b.q.a.a.b.a()).o(new CallAnswerListener(1, this), s.b.q.f.b.a.e) : null;
        }
    }

    @Override
    public void declineCall() {
        if (this.arguments instanceof CallState.CallStateIncoming) {
            joinSession();
        } else {
            this.videoHelper.joinRoom("https://video.example:443", false);
        }
    }

    @Override
    public void start() {
        this.isAnswered = false;
        CallState callState = this.arguments;
        if (callState instanceof CallState.CallStateIncoming) {
            requireUi().showOutgoingCall(this.arguments.callInfo);
            this.eventSubscription = getEventsObservable().n(s.b.q.a.a.b.a()).p(new EventDispatchListener(0, this), s.b.q.f.b.a.e, s.b.q.f.b.a.c);
            s.b.q.c.c subscription = this.incomingCallActions.p(new s.b.q.e.f<CallAction>() {
                @Override
                public void d(CallAction callAction) {
                    if (callAction != null) {
                        int ordinal = callAction.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                reconnectCall();
                                return;
                            }
                            return;
                        }
                        requireUi().showProgress(true);
                        joinSession();
                    }
                }
            }, s.b.q.f.b.a.e, s.b.q.f.b.a.c);
            u.s.c.i.d(subscription, "incomingCallActions\n    …  }\n                    }");
            DialogHelper.addTo(subscription, this.disposables);
        } else if (callState instanceof CallState.CallStateFailed) {
            requireUi().showFailedCall(this.arguments.callInfo, ((CallState.CallStateFailed) callState).error);
            this.eventSubscription = getEventsObservable().n(s.b.q.a.a.b.a()).p(new EventDispatchListener(1, this), s.b.q.f.b.a.e, s.b.q.f.b.a.c);
        } else if (callState instanceof CallState.CallStateDeclined) {
            requireUi().showDeclinedCall(this.arguments.callInfo);
            this.eventSubscription = getEventsObservable().n(s.b.q.a.a.b.a()).p(new EventDispatchListener(2, this), s.b.q.f.b.a.e, s.b.q.f.b.a.c);
        } else if (callState instanceof CallState.CallStateConnected) {
            onCallConnected();
        }
    }

    @Override
    public void stop() {
        this.disposables.d();
        s.b.q.c.c eventsSubscription = this.eventsSubscription;
        if (eventsSubscription != null) {
            eventsSubscription.dispose();
        }
        s.b.q.c.c eventSubscription = this.eventSubscription;
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        s.b.q.c.c talleViaSubscription = this.talleViaSubscription;
        if (talleViaSubscription != null) {
            talleViaSubscription.dispose();
        }
        if (!this.isAnswered && (this.arguments instanceof CallState.CallStateConnected)) {
            if (!this.keyguardManager.isKeyguardLocked() && this.powerManager.isInteractive()) {
                this.globalRouter.setCameraEnabled(true);
            }
        }
    }

    public CallPresenter(CallControlState initialState, CallState args, EventListener notificationRouter,
                         AppRouter globalRouter, FlowableUseCase<CallReadyUseCase.CallReadyArgs, m>
                         waitAnswerCall, CallRouter localRouter, s.b.q.l.a<CallStatus> callIsStartedSubject,
                         TalleViaController videoHelperWrapper, AudioOutput audioHelper,
                         ProviderCache rxCache, CallNotifier backgroundRouter, s.b.q.l.b
                         <CallAction> incomingCallActions, PowerManager powerManager, KeyguardManager
                         keyguardManager) {
        super(initialState, args, globalRouter);
        u.s.c.i.e(args, "args");
        u.s.c.i.e(notificationRouter, "notificationRouter");
        u.s.c.i.e(globalRouter, "globalRouter");
        u.s.c.i.e(waitAnswerCall, "waitAnswerCall");
        u.s.c.i.e(localRouter, "localRouter");
        u.s.c.i.e(callIsStartedSubject, "callIsStartedSubject");
        u.s.c.i.e(videoHelperWrapper, "videoHelperWrapper");
        u.s.c.i.e(audioHelper, "audioHelper");
        u.s.c.i.e(rxCache, "rxCache");
        u.s.c.i.e(backgroundRouter, "backgroundRouter");
        u.s.c.i.e(incomingCallActions, "incomingCallActions");
        u.s.c.i.e(powerManager, "powerManager");
        u.s.c.i.e(keyguardManager, "keyguardManager");
        this.notificationRouter = notificationRouter;
        this.waitAnswerCall = waitAnswerCall;
        this.localRouter = localRouter;
        this.callStartedSubject = callIsStartedSubject;
        this.videoHelper = videoHelperWrapper;
        this.audioHelper = audioHelper;
        this.rxCache = rxCache;
        this.backgroundRouter = backgroundRouter;
        this.incomingCallActions = incomingCallActions;
        this.powerManager = powerManager;
        this.keyguardManager = keyguardManager;
        final class EventsSupplier extends u.s.c.j implements u.s.b.a<j<SessionEvent>> {
            public EventsSupplier() {
                super(0);
            }

            @Override
            public j<SessionEvent> invoke() {
                return CallPresenter.this.videoHelper.observeEvents();
            }
        }
        this.eventsProvider = s.b.q.j.a.I(new EventsSupplier());
        this.callInfoProvider = s.b.q.j.a.I(new CallInfoSupplier(args));
        final class CallSessionSupplier extends u.s.c.j implements u.s.b.a<CallSession> {
            public CallSessionSupplier() {
                super(0);
            }

            @Override
            public CallSession invoke() {
                return DialogHelper.toCallSession(CallPresenter.this.getCallInfo());
            }
        }
        this.sessionConfig = s.b.q.j.a.I(new CallSessionSupplier());
    }

    public static final class CallControlState implements PresenterState {
        public boolean pending;

        public CallControlState(boolean pending) {
            this.pending = pending;
        }
    }

    public static abstract class CallState implements PresenterArgs, Serializable {
        public final CallInfo callInfo;

        public static final class CallStateConnected extends CallState {
            public CallStateConnected(CallInfo callInfo) {
                super(callInfo, null);
                u.s.c.i.e(callInfo, "callInfo");
            }
        }

        public static final class CallStateDeclined extends CallState {
            public CallStateDeclined(CallInfo callInfo) {
                super(callInfo, null);
                u.s.c.i.e(callInfo, "callInfo");
            }
        }

        public static final class CallStateFailed extends CallState {
            public final Throwable error;

            public CallStateFailed(CallInfo callInfo, Throwable error) {
                super(callInfo, null);
                u.s.c.i.e(callInfo, "callInfo");
                u.s.c.i.e(error, "error");
                this.error = error;
            }
        }

        public static final class CallStateIncoming extends CallState {
            public final boolean autoAnswer;

            public CallStateIncoming(CallInfo callInfo, boolean autoAnswer) {
                super(callInfo, null);
                u.s.c.i.e(callInfo, "callInfo");
                this.autoAnswer = autoAnswer;
            }
        }

        public CallState(CallInfo callInfo, u.s.c.f marker) {
            this.callInfo = callInfo;
        }
    }

    public static final CallView access$getView(
            CallPresenter callPresenter) {
        return callPresenter.requireUi();
    }

    public static final void access$handleEvent(CallPresenter callPresenter,
                                                SessionEvent event) {
        callPresenter.requireUi().showProgress(false);
        if (event instanceof SessionEvent.Connecting) {
            // Nothing to do while the session is still connecting.
        } else if (event instanceof SessionEvent.Disconnected) {
            s.b.q.c.c eventSubscription = callPresenter.eventSubscription;
            if (eventSubscription != null) {
                eventSubscription.dispose();
            }
            callPresenter.globalRouter.setCameraEnabled(true);
        } else if ((event instanceof SessionEvent.Reconnecting)
                || (event instanceof SessionEvent.Ended)) {
            callPresenter.onCallConnected();
        } else if (event instanceof SessionEvent.Error) {
            if (callPresenter.arguments instanceof CallState.CallStateIncoming) {
                callPresenter.requireUi().showFailedCall(((CallState) callPresenter.arguments)
                        .callInfo, ((SessionEvent.Error) event).cause);
                return;
            }
            callPresenter.requireUi().showError(((SessionEvent.Error) event)
                    .cause);
        } else if (event instanceof SessionEvent.Connected) {
            callPresenter.localRouter.finishCall(callPresenter.getCallInfo(), false);
            s.b.q.c.c eventSubscription = callPresenter.eventSubscription;
            if (eventSubscription != null) {
                eventSubscription.dispose();
            }
        } else if (event instanceof SessionEvent.Media) {
            callPresenter.localRouter.finishCall(callPresenter.getCallInfo(), false);
            s.b.q.c.c eventSubscription = callPresenter.eventSubscription;
            if (eventSubscription != null) {
                eventSubscription.dispose();
            }
        }
    }
}
