/*
 * Fetches a call's participants from the backend as a Single of Token. The auth token is read when
 * execute is called, not when the Single is subscribed. The request is subscribed on the injected
 * scheduler whatever thread subscribes.
 */
package app.tallevia.usecase;

import app.call.model.Token;
import app.tallevia.helper.AuthHelper;
import app.tallevia.helper.BackendHelper;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import u.s.c.i;

public final class ParticipantsUseCase implements FlowableUseCase {

    public final BackendHelper backendHelper;
    public final AuthHelper authHelper;
    public final Scheduler scheduler;

    @Override
    public Single execute(FlowableUseCase.FlowableArgs args) {
        i.e(args, "args");
        // Any other FlowableArgs subclass throws ClassCastException here.
        final CallParams params = (CallParams) args;
        final Single<Token> single = backendHelper.fetchParticipants(authHelper.getAuthToken(), params.callId)
                .subscribeOn(scheduler);
        return single;
    }

    public ParticipantsUseCase(BackendHelper talleViaBackendHelper, AuthHelper talleViaAuthHelper, Scheduler scheduler) {
        i.e(talleViaBackendHelper, "talleViaBackendHelper");
        i.e(talleViaAuthHelper, "talleViaAuthHelper");
        i.e(scheduler, "scheduler");
        this.backendHelper = talleViaBackendHelper;
        this.authHelper = talleViaAuthHelper;
        this.scheduler = scheduler;
    }

    /**
     * Carries the id of the call whose participants are requested.
     */
    public static final class CallParams extends FlowableUseCase.FlowableArgs {
        public final String callId;

        public CallParams(String callId) {
            super();
            i.e(callId, "callId");
            this.callId = callId;
        }
    }
}
