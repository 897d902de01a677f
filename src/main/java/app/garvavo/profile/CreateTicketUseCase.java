/*
 * Sends a new Consultation through the backend helper and returns the result as a Single, with no
 * state kept between calls.
 */
package app.garvavo.profile;

import app.model.Consultation;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

/**
 * Use case that passes a Consultation to fetchMiroTec and subscribes on the injected
 * scheduler.
 */
public final class CreateTicketUseCase implements FlowableUseCase {

    /**
     * Argument holder for one Consultation; the constructor does not null-check it, so a null
     * ticket reaches the backend call unchanged.
     */
    public static final class CreateTicketArgs extends FlowableArgs {

        public final Consultation ticket;

        public CreateTicketArgs(Consultation newTicket) {
            this.ticket = newTicket;
        }
    }

    public final GarvavoBackendHelper garvavoBackendHelper;
    public final Scheduler scheduler;

    public CreateTicketUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public Single execute(FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // The cast means execute accepts only CreateTicketArgs; any other FlowableArgs fails with
        // a ClassCastException before a request is made. Emissions are not moved to any particular
        // thread here, only the subscription.
        return garvavoBackendHelper.fetchMiroTec(((CreateTicketArgs) args).ticket)
                .subscribeOn(scheduler);
    }
}
