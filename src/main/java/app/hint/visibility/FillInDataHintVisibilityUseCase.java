/*
 * Decides whether the fill-in-data hint should be visible and emits one Boolean on the injected
 * scheduler. It reads the stored close time from a LongStore and passes it through
 * FillInDataHintElapsedPredicate.
 */
package app.hint.visibility;

import app.service.store.LongStore;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class FillInDataHintVisibilityUseCase implements FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> {
    public final Scheduler scheduler;
    public final LongStore timeFillInDataHintClosedProvider;

    public FillInDataHintVisibilityUseCase(Scheduler scheduler, LongStore timeFillInDataHintClosedProvider) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(timeFillInDataHintClosedProvider, "timeFillInDataHintClosedProvider");

        this.scheduler = scheduler;
        this.timeFillInDataHintClosedProvider = timeFillInDataHintClosedProvider;
    }

    @Override // app.usecase.FlowableUseCase
    public Single<Boolean> execute(FlowableUseCase.FlowableArgs args) {
        // Only the null check touches args; none of its fields are read.
        Intrinsics.checkNotNullParameter(args, "args");

        // With no stored time the result is true. Otherwise it is true only after more than
        // 86,400,000 ms: a hint closed at 1,000 shows again from 86,401,001 onward.
        Single addClinicHintClosed = timeFillInDataHintClosedProvider.get()
                .map(FillInDataHintElapsedPredicate.INSTANCE)
                .defaultIfEmpty(true)
                .subscribeOn(scheduler);

        Intrinsics.checkNotNullExpressionValue(addClinicHintClosed, "timeFillInDataHintClosed…  .subscribeOn(scheduler)");
        return addClinicHintClosed;
    }
}
