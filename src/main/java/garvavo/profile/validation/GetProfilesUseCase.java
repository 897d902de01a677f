/*
 * Fetches the list of named options from the backend helper and returns it as a Single that
 * subscribes on the injected scheduler. GetProfilesArgs carries no data, and execute only casts it
 * before making the call.
 */
package garvavo.profile.validation;

import app.usecase.FlowableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.model.NamedOption;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GetProfilesUseCase implements FlowableUseCase {
    
    public final Scheduler scheduler;
    
    public final GarvavoBackendHelper backendHelper;

    @Override
    public final Single execute(FlowableArgs input) {
        // The cast throws ClassCastException for any args other than GetProfilesArgs, even though
        // the value is not used afterwards.
        Intrinsics.checkNotNullParameter((GetProfilesArgs)input, "args");
        Single<List<NamedOption>> single = backendHelper.fetchOptions().subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(single, "garvavoBackendHelper.get…  .subscribeOn(scheduler)");
        return single;
    }

    public GetProfilesUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.backendHelper = garvavoBackendHelper;
    }

    public static final class GetProfilesArgs extends FlowableArgs {}
}
