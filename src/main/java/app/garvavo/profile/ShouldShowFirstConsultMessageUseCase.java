/*
 * Reads whether the first-consult message should be shown by delegating to the provider's get(),
 * subscribing on the injected scheduler and emitting a Boolean.
 */
package app.garvavo.profile;

import app.notification.PermissionChecker;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowFirstConsultMessageUseCase implements FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> {

    public final PermissionChecker shouldShowFirstConsultMessageProvider;
    public final Scheduler scheduler;

    public ShouldShowFirstConsultMessageUseCase(PermissionChecker shouldShowFirstConsultMessageProvider, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(shouldShowFirstConsultMessageProvider, "shouldShowFirstConsultMessageProvider");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.shouldShowFirstConsultMessageProvider = shouldShowFirstConsultMessageProvider;
        this.scheduler = scheduler;
    }

    @Override
    public Single<Boolean> execute(FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // The provider is asked again on every execute call, and the args carry nothing and are
        // only null-checked.
        return shouldShowFirstConsultMessageProvider.get().subscribeOn(scheduler);
    }
}
