/*
 * Requests reports from the backend for two ids, passing secondId before firstId, and returns the
 * Single subscribed on the injected scheduler.
 */
package app.garvavo.profile;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class TicketStatusUseCase implements FlowableUseCase {

    /**
     * The constructor takes secondId first, matching the order in which execute forwards the ids,
     * so swapping arguments at a call site swaps the backend query.
     */
    public static final class TicketStatusArgs extends FlowableArgs {

        public final int secondId;
        public final int firstId;

        public TicketStatusArgs(int secondId, int firstId) {
            this.secondId = secondId;
            this.firstId = firstId;
        }
    }

    public final GarvavoBackendHelper garvavoBackendHelper;
    public final Scheduler scheduler;

    public TicketStatusUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public Single execute(FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // args must be TicketStatusArgs, or the cast fails with a ClassCastException. Each call
        // makes a new request, with no caching.
        return garvavoBackendHelper.fetchReports(((TicketStatusArgs) args).secondId,
                ((TicketStatusArgs) args).firstId).subscribeOn(scheduler);
    }
}
