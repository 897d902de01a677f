/*
 * Turns the first-consult message provider off by calling setEnabled(false) and returns the
 * resulting Completable, subscribed on the injected scheduler.
 */
package app.garvavo.profile;

import app.notification.PermissionChecker;
import app.usecase.CompletableUseCase;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.jvm.internal.Intrinsics;

public final class MarkFirstConsultMessageShownUseCase implements CompletableUseCase<CompletableUseCase.CompletableArgs> {

    public final PermissionChecker shouldShowFirstConsultMessageProvider;
    public final Scheduler scheduler;

    public MarkFirstConsultMessageShownUseCase(PermissionChecker shouldShowFirstConsultMessageProvider, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(shouldShowFirstConsultMessageProvider, "shouldShowFirstConsultMessageProvider");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.shouldShowFirstConsultMessageProvider = shouldShowFirstConsultMessageProvider;
        this.scheduler = scheduler;
    }

    @Override
    public Completable execute(CompletableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // Nothing changes until the Completable is subscribed, and the write is repeated on each
        // subscription. The args carry nothing and are only null-checked.
        return shouldShowFirstConsultMessageProvider.setEnabled(false).subscribeOn(scheduler);
    }
}
