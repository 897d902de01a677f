/*
 * Loads the list of CancelReason values from the backend helper as a Single subscribed on the
 * injected scheduler. The args only pass a null check.
 */
package app.garvavo.profile;

import app.model.CancelReason;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetTicketsUseCase implements FlowableUseCase<FlowableUseCase.FlowableArgs, List<CancelReason>> {

    public final Scheduler scheduler;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public GetTicketsUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public Single<List<CancelReason>> execute(FlowableUseCase.FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // There is no caching: each call issues a new backend request, and any error reaches the
        // subscriber unchanged.
        return garvavoBackendHelper.fetchCancelReasons().subscribeOn(scheduler);
    }
}
