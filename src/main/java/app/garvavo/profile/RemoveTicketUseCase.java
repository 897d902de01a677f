/*
 * Calls fetchDoctorPage on the backend with ticketId and otherId in that order and returns its
 * Single, subscribed on the injected scheduler.
 */
package app.garvavo.profile;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveTicketUseCase implements FlowableUseCase {

    /**
     * The constructor stores both ints unchecked, and their order must match the parameter order
     * of the backend call.
     */
    public static final class RemoveTicketArgs extends FlowableArgs {

        public final int ticketId;
        public final int otherId;

        public RemoveTicketArgs(int ticketId, int otherId) {
            this.ticketId = ticketId;
            this.otherId = otherId;
        }
    }

    public final GarvavoBackendHelper garvavoBackendHelper;
    public final Scheduler scheduler;

    public RemoveTicketUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public Single execute(FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // args must be a RemoveTicketArgs, or the cast throws a ClassCastException when execute is
        // called, before any request is made.
        return garvavoBackendHelper.fetchDoctorPage(((RemoveTicketArgs) args).ticketId, ((RemoveTicketArgs) args).otherId)
                .subscribeOn(scheduler);
    }
}
