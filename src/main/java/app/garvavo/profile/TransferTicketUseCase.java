/*
 * Sends a ConsultRequest to the backend's createAppointment and returns its Single, subscribed on
 * the injected scheduler, with a new request on each execute call.
 */
package app.garvavo.profile;

import app.model.ConsultRequest;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class TransferTicketUseCase implements FlowableUseCase {

    public static final class TransferTicketArgs extends FlowableArgs {

        public final ConsultRequest transferTicket;

        public TransferTicketArgs(ConsultRequest transferTicket) {
            // A null request is rejected here, when the args are built, rather than when execute
            // runs.
            Intrinsics.checkNotNullParameter(transferTicket, "transferTicket");
            this.transferTicket = transferTicket;
        }
    }

    public final GarvavoBackendHelper garvavoBackendHelper;
    public final Scheduler scheduler;

    public TransferTicketUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public Single execute(FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // args must be TransferTicketArgs, or the cast fails with a ClassCastException before the
        // request is made.
        return garvavoBackendHelper.createAppointment(((TransferTicketArgs) args).transferTicket).subscribeOn(scheduler);
    }
}
