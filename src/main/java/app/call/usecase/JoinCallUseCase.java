/*
 * Joins a call. It reads the stored session token, fails with UnexpectedAppStateException if none
 * is stored, then zips call info with notifications through CallDetailsLoader. The resulting
 * CallInfo is delivered on the Android main thread, where JoinCallConsumer starts the notification
 * router. The token lookup is subscribed on the injected scheduler.
 */
package app.call.usecase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleError;

import app.model.MediaType;
import app.service.events.EventListener;
import app.service.store.StringStore;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.timeout.UnexpectedAppStateException;
import app.usecase.FlowableUseCase;

import u.s.c.i;

public final class JoinCallUseCase implements FlowableUseCase {
    public final EventListener notificationRouter;
    public final Scheduler scheduler;
    public final StringStore sessionTokenProvider;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public static final class JoinCallArgs extends FlowableUseCase.FlowableArgs {
        public final MediaType callType;
        public final String sessionId;
        /**
         * Kept as a string and passed unchanged to the call-info request.
         */
        public final String ticketId;

        public JoinCallArgs(String sessionId, String ticketId, MediaType callType) {
            i.e(sessionId, "sessionId");
            i.e(ticketId, "ticketId");
            i.e(callType, "callType");
            this.sessionId = sessionId;
            this.ticketId = ticketId;
            this.callType = callType;
        }
    }

    public JoinCallUseCase(StringStore sessionTokenProvider, GarvavoBackendHelper garvavoBackendHelper, EventListener notificationRouter, Scheduler scheduler) {
        i.e(sessionTokenProvider, "sessionTokenProvider");
        i.e(garvavoBackendHelper, "garvavoBackendHelper");
        i.e(notificationRouter, "notificationRouter");
        i.e(scheduler, "scheduler");
        this.sessionTokenProvider = sessionTokenProvider;
        this.garvavoBackendHelper = garvavoBackendHelper;
        this.notificationRouter = notificationRouter;
        this.scheduler = scheduler;
    }

    @Override // app.usecase.FlowableUseCase
    public Single execute(FlowableUseCase.FlowableArgs flowableArgs) {
        i.e(flowableArgs, "args");
        // observeOn sits before doOnSuccess, so onStart runs on the main thread, while subscribeOn
        // placed last still decides where the token lookup is subscribed. The args cast runs
        // during execute, so args other than JoinCallArgs throw ClassCastException there rather
        // than through the single.
        Single single = this.sessionTokenProvider.get().switchIfEmpty(Single.error(new UnexpectedAppStateException("Call not authorized"))).flatMap(new CallDetailsLoader<>(this, (JoinCallArgs) flowableArgs)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(new JoinCallConsumer<>(this)).subscribeOn(this.scheduler);
        i.d(single, "sessionTokenProvider.get…  .subscribeOn(scheduler)");
        return single;
    }
}
