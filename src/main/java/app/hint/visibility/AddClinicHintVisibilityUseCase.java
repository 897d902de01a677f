/*
 * Decides whether the add-clinic hint should be visible and emits one Boolean on the injected
 * scheduler. It reads the stored close time from a LongStore and passes it through
 * AddClinicHintElapsedPredicate.
 */
package app.hint.visibility;

import app.service.store.LongStore;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class AddClinicHintVisibilityUseCase implements FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> {
    public final Scheduler scheduler;
    public final LongStore timeAddClinicHintClosedProvider;

    public AddClinicHintVisibilityUseCase(Scheduler scheduler, LongStore timeAddClinicHintClosedProvider) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(timeAddClinicHintClosedProvider, "timeAddClinicHintClosedProvider");

        this.scheduler = scheduler;
        this.timeAddClinicHintClosedProvider = timeAddClinicHintClosedProvider;
    }

    @Override // app.usecase.FlowableUseCase
    public Single<Boolean> execute(FlowableUseCase.FlowableArgs args) {
        // Only the null check touches args; none of its fields are read.
        Intrinsics.checkNotNullParameter(args, "args");

        // With no stored time the result is true. Otherwise it is true only after more than
        // 86,400,000 ms: a hint closed at 1,000 shows again from 86,401,001 onward.
        Single addClinicHintClosed = timeAddClinicHintClosedProvider.get()
                .map(AddClinicHintElapsedPredicate.INSTANCE)
                .defaultIfEmpty(true)
                .subscribeOn(scheduler);

        Intrinsics.checkNotNullExpressionValue(addClinicHintClosed, "timeAddClinicHintClosedP…  .subscribeOn(scheduler)");
        return addClinicHintClosed;
    }
}
