/*
 * Records when the add-clinic hint was closed by writing a caller-supplied timestamp into a
 * LongStore. It returns a Completable that performs the write on the injected scheduler once it is
 * subscribed. When AddClinicHintVisibilityUseCase is built with the same store, this timestamp
 * decides whether the hint shows again.
 */
package app.hint.visibility;

import app.service.store.LongStore;
import app.usecase.CompletableUseCase;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.jvm.internal.Intrinsics;

public final class AddClinicHintClosedCompletable implements CompletableUseCase {
    public static final class Args extends CompletableUseCase.CompletableArgs {
        public Args(long timeMillis) {
            this.timeMillis = timeMillis;
        }

        public final long timeMillis;
    }

    public final Scheduler scheduler;
    public final LongStore timeAddClinicHintClosedProvider;

    public AddClinicHintClosedCompletable(Scheduler scheduler, LongStore timeAddClinicHintClosedProvider) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(timeAddClinicHintClosedProvider, "timeAddClinicHintClosedProvider");

        this.scheduler = scheduler;
        this.timeAddClinicHintClosedProvider = timeAddClinicHintClosedProvider;
    }

    @Override // app.usecase.CompletableUseCase
    public Completable execute(CompletableUseCase.CompletableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // The cast throws ClassCastException if the caller passes any CompletableArgs other than
        // this class's Args.
        Args val = (Args) args;

        // Nothing is written until the Completable is subscribed, and subscribeOn moves the put
        // onto the scheduler.
        Completable addClinicHintClosed = this.timeAddClinicHintClosedProvider.put(val.timeMillis)
                .subscribeOn(this.scheduler);

        Intrinsics.checkNotNullExpressionValue(addClinicHintClosed, "timeAddClinicHintClosedP…  .subscribeOn(scheduler)");
        return addClinicHintClosed;
    }


}
