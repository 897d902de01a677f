/*
 * Fetches the list of ConsultTarget entries from the backend helper, with the request subscribed
 * on the injected scheduler. The args must be non-null but carry nothing that is used.
 */
package app.garvavo.profile;

import app.model.ConsultTarget;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetProfessionalsUseCase implements FlowableUseCase<FlowableUseCase.FlowableArgs, List<ConsultTarget>> {

    public final Scheduler scheduler;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public GetProfessionalsUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public Single<List<ConsultTarget>> execute(FlowableUseCase.FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // Each execute call requests a fresh backend Single. Errors pass through unchanged, and
        // emissions are not moved to another thread here.
        return garvavoBackendHelper.fetchConsultTargets().subscribeOn(scheduler);
    }
}
