package app.call.screen;

import android.app.KeyguardManager;
import android.os.PowerManager;

import app.ui.base.LogoutPresenter;
import app.call.usecase.CallInfo;
import app.call.usecase.CallReadyUseCase;
import app.service.events.EventListener;
import app.call.route.CallRouter;
import app.call.action.CallAction;
import app.navigation.AppRouter;
import app.navigation.CallNotifier;
import app.tallevia.TalleViaController;
import app.common.DialogHelper;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.usecase.FlowableUseCase;
import app.usecase.impl.ProviderCache;
import app.call.model.CallSession;

import java.io.Serializable;
import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle;

import kotlin.Unit;

public final class CallPresenter extends LogoutPresenter<CallView, CallPresenter.CallControlState, CallPresenter.CallState> implements CallScreenActions {


    public final EventListener notificationRouter;
    public final FlowableUseCase<CallReadyUseCase.CallReadyArgs, Unit> waitAnswerCall;
    public final CallRouter localRouter;
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<app.model.CallState> callStartedSubject;
    public final TalleViaController videoHelper;
    public final AudioOutput audioHelper;
    public final ProviderCache rxCache;
    public final CallNotifier backgroundRouter;
    public final io.reactivex.rxjava3.subjects.PublishSubject<CallAction> incomingCallActions;
    public final PowerManager powerManager;
    public final KeyguardManager keyguardManager;

    public boolean isAnswered;

    public io.reactivex.rxjava3.disposables.Disposable eventsSubscription;
    public io.reactivex.rxjava3.disposables.Disposable eventSubscription;
    public io.reactivex.rxjava3.disposables.Disposable joinSubscription;
    public io.reactivex.rxjava3.disposables.Disposable talleViaSubscription;

    public final CallInfo getCallInfo() {
        return callInfoProvider.getValue();
    }

    public final Observable<app.call.model.CallState> getEventsObservable() {
        return eventsProvider.getValue();
    }

    public final kotlin.Lazy<Observable<app.call.model.CallState>> eventsProvider;
    public final kotlin.Lazy<CallInfo> callInfoProvider;
    public final kotlin.Lazy<CallSession> sessionConfig;


    @Override
    public void leaveOnBackground() {
        io.reactivex.rxjava3.disposables.Disposable joinSubscription = this.joinSubscription;
        if (joinSubscription != null) {
            joinSubscription.dispose();
        }
        backgroundRouter.stopIncomingCall();
        this.talleViaSubscription = connectCallEvents().onErrorComplete().subscribe(new io.reactivex.rxjava3.functions.Action() {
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
        io.reactivex.rxjava3.disposables.Disposable joinSubscription = this.joinSubscription;
        if (joinSubscription != null) {
            joinSubscription.dispose();
        }
        io.reactivex.rxjava3.disposables.Disposable eventSubscription = this.eventSubscription;
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        backgroundRouter.stopIncomingCall();
        this.talleViaSubscription = connectCallEvents().onErrorComplete().subscribe(new io.reactivex.rxjava3.functions.Action() {
            @Override
            public final void run() {
                globalRouter.setCameraEnabled(true);
            }
        });
    }

    @Override
    public void cancelJoinSession() {
        io.reactivex.rxjava3.disposables.Disposable joinSubscription = this.joinSubscription;
        if (joinSubscription != null) {
            joinSubscription.dispose();
        }
    }

    @Override
    public void onCallAnswered() {
        this.isAnswered = true;
        this.globalRouter.showToastResource(this.arguments.callInfo.ticketId);
    }

    public final io.reactivex.rxjava3.core.Completable connectCallEvents() {
        requireUi().showProgress(true);
        videoHelper.acceptTicket(String.valueOf(getCallInfo().ticketId));
        io.reactivex.rxjava3.core.Completable completable = getEventsObservable().filter(CallEventFilter.INSTANCE).firstOrError().ignoreElement().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(new io.reactivex.rxjava3.functions.Action() {
            @Override
            public final void run() {
                requireUi().showProgress(false);
            }
        }).doOnError(new io.reactivex.rxjava3.functions.Consumer<Throwable>() {

            @Override
            public void accept(Throwable error) {
                requireUi().showProgress(false);
            }
        });
        u.s.c.i.d(completable, "talleViaEvents\n         … ui.showProgress(false) }");
        return completable;
    }

    public final Single<Unit> waitForAnswer(Boolean pending) {
        CallControlState callControlState = this.initialState;
        Single<Unit> single;
        if (callControlState != null || this.state != null) {
            // A restored presenter picks up the cached request instead of starting a new one.
            if (this.state == null) {
                this.state = callControlState;
            }
            Object cached = this.rxCache.cache.get("wait_answer_call");
            single = cached instanceof Single ? (Single<Unit>) cached : null;
        } else {
            if (pending != null) {
                pending.booleanValue();
                this.state = new CallControlState(pending);
            }
            Single<Unit> answer = this.waitAnswerCall.execute(new CallReadyUseCase.CallReadyArgs());
            Objects.requireNonNull(answer);
            single = answer.cache();
            this.rxCache.cache.put("wait_answer_call", single);
        }
        return single;
    }

    @Override
    public void onCallEnded() {
        this.callStartedSubject.onNext(app.model.CallState.Empty.INSTANCE);
        videoHelper.rejectTicket(String.valueOf(getCallInfo().ticketId));
    }

    public final void onCallConnected() {
        io.reactivex.rxjava3.disposables.Disposable eventSubscription = this.eventSubscription;
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        requireUi().showConnectedCall(this.arguments.callInfo);
        this.eventsSubscription = this.callStartedSubject.subscribe(new io.reactivex.rxjava3.functions.Consumer<app.model.CallState>() {
            @Override
            public void accept(app.model.CallState callStatus) {
                if (callStatus instanceof app.model.CallState.Started) {
                    CallPresenter.this.globalRouter.setCameraEnabled(true);
                    CallPresenter.this.globalRouter.showLoading();
                }
            }
        });
    }

    @Override
    public void dismissCall() {
        this.globalRouter.setCameraEnabled(true);
    }

    @Override
    public void joinSession() {
        io.reactivex.rxjava3.disposables.Disposable joinSubscription = this.joinSubscription;
        if (joinSubscription != null) {
            joinSubscription.dispose();
        }
        backgroundRouter.stopIncomingCall();
        videoHelper.joinCall((CallSession) sessionConfig.getValue(), app.call.model.MediaServerAddress.of(getCallInfo()), false);
    }

    @Override
    public void endCall() {
        // Declining ends the ringing, as answering does.
        backgroundRouter.stopIncomingCall();
        callStartedSubject.onNext(app.model.CallState.Empty.INSTANCE);
        videoHelper.cancelTicket(String.valueOf(getCallInfo().ticketId));
    }

    @Override
    public void acceptCall() {
        audioHelper.enableSpeakerphone();
        CallState callState = this.arguments;
        if (callState instanceof CallState.CallStateIncoming) {
            Single<Unit> answer = waitForAnswer(Boolean.valueOf(((CallState.CallStateIncoming) callState).autoAnswer));
            this.joinSubscription = answer != null ? answer.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallAnswerListener(0, this)) : null;
            if (((CallControlState) requireState()).pending) {
                ((CallControlState) requireState()).pending = false;
                requireUi().showProgress(true);
                joinSession();
            }
        } else if (callState instanceof CallState.CallStateFailed) {
            Single<Unit> answer = waitForAnswer(null);
            this.joinSubscription = answer != null ? answer.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallAnswerListener(1, this)) : null;
        }
    }

    @Override
    public void declineCall() {
        if (this.arguments instanceof CallState.CallStateIncoming) {
            joinSession();
        } else {
            this.videoHelper.joinRoom(app.call.model.MediaServerAddress.of(getCallInfo()), false);
        }
    }

    @Override
    public void start() {
        this.isAnswered = false;
        CallState callState = this.arguments;
        if (callState instanceof CallState.CallStateIncoming) {
            requireUi().showOutgoingCall(this.arguments.callInfo);
            this.eventSubscription = getEventsObservable().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventDispatchListener(0, this));
            io.reactivex.rxjava3.disposables.Disposable subscription = this.incomingCallActions.subscribe(new io.reactivex.rxjava3.functions.Consumer<CallAction>() {
                @Override
                public void accept(CallAction callAction) {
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
            });
            u.s.c.i.d(subscription, "incomingCallActions\n    …  }\n                    }");
            io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscription, this.disposables);
        } else if (callState instanceof CallState.CallStateFailed) {
            requireUi().showFailedCall(this.arguments.callInfo, ((CallState.CallStateFailed) callState).error);
            this.eventSubscription = getEventsObservable().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventDispatchListener(1, this));
        } else if (callState instanceof CallState.CallStateDeclined) {
            requireUi().showDeclinedCall(this.arguments.callInfo);
            this.eventSubscription = getEventsObservable().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventDispatchListener(2, this));
        } else if (callState instanceof CallState.CallStateConnected) {
            onCallConnected();
        }
    }

    @Override
    public void stop() {
        this.disposables.clear();
        io.reactivex.rxjava3.disposables.Disposable eventsSubscription = this.eventsSubscription;
        if (eventsSubscription != null) {
            eventsSubscription.dispose();
        }
        io.reactivex.rxjava3.disposables.Disposable eventSubscription = this.eventSubscription;
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        io.reactivex.rxjava3.disposables.Disposable talleViaSubscription = this.talleViaSubscription;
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
                         AppRouter globalRouter, FlowableUseCase<CallReadyUseCase.CallReadyArgs, Unit>
                         waitAnswerCall, CallRouter localRouter, io.reactivex.rxjava3.subjects.BehaviorSubject<app.model.CallState> callIsStartedSubject,
                         TalleViaController videoHelperWrapper, AudioOutput audioHelper,
                         ProviderCache rxCache, CallNotifier backgroundRouter, io.reactivex.rxjava3.subjects.PublishSubject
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
        final class EventsSupplier extends kotlin.jvm.internal.Lambda<Observable<app.call.model.CallState>> implements kotlin.jvm.functions.Function0<Observable<app.call.model.CallState>> {
            public EventsSupplier() {
                super(0);
            }

            @Override
            public Observable<app.call.model.CallState> invoke() {
                return CallPresenter.this.videoHelper.observeEvents();
            }
        }
        this.eventsProvider = kotlin.LazyKt.lazy(new EventsSupplier());
        this.callInfoProvider = kotlin.LazyKt.lazy(new CallInfoSupplier(args));
        final class CallSessionSupplier extends kotlin.jvm.internal.Lambda<CallSession> implements kotlin.jvm.functions.Function0<CallSession> {
            public CallSessionSupplier() {
                super(0);
            }

            @Override
            public CallSession invoke() {
                return DialogHelper.toCallSession(CallPresenter.this.getCallInfo());
            }
        }
        this.sessionConfig = kotlin.LazyKt.lazy(new CallSessionSupplier());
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

        public CallState(CallInfo callInfo, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this.callInfo = callInfo;
        }
    }

    public static final CallView access$getView(
            CallPresenter callPresenter) {
        return callPresenter.requireUi();
    }

    public static final void access$handleEvent(CallPresenter callPresenter,
                                                app.call.model.CallState event) {
        callPresenter.requireUi().showProgress(false);
        if (event instanceof app.call.model.CallState.Connecting) {
            // Nothing to do while the session is still connecting.
        } else if (event instanceof app.call.model.CallState.Disconnected) {
            io.reactivex.rxjava3.disposables.Disposable eventSubscription = callPresenter.eventSubscription;
            if (eventSubscription != null) {
                eventSubscription.dispose();
            }
            callPresenter.globalRouter.setCameraEnabled(true);
        } else if ((event instanceof app.call.model.CallState.Reconnecting)
                || (event instanceof app.call.model.CallState.Ended)) {
            callPresenter.onCallConnected();
        } else if (event instanceof app.call.model.CallState.Error) {
            if (callPresenter.arguments instanceof CallState.CallStateIncoming) {
                callPresenter.requireUi().showFailedCall(((CallState) callPresenter.arguments)
                        .callInfo, ((app.call.model.CallState.Error) event).cause);
                return;
            }
            callPresenter.requireUi().showError(((app.call.model.CallState.Error) event)
                    .cause);
        } else if (event instanceof app.call.model.CallState.Connected) {
            callPresenter.localRouter.finishCall(callPresenter.getCallInfo(), false);
            io.reactivex.rxjava3.disposables.Disposable eventSubscription = callPresenter.eventSubscription;
            if (eventSubscription != null) {
                eventSubscription.dispose();
            }
        } else if (event instanceof app.call.model.CallState.Media) {
            callPresenter.localRouter.finishCall(callPresenter.getCallInfo(), false);
            io.reactivex.rxjava3.disposables.Disposable eventSubscription = callPresenter.eventSubscription;
            if (eventSubscription != null) {
                eventSubscription.dispose();
            }
        }
    }
}
