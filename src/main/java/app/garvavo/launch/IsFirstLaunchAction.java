package app.garvavo.launch;

import app.notification.PermissionChecker;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Emits true if the app was launched for the first time since the app was installed. */
public final class IsFirstLaunchAction implements FlowableUseCase<FlowableArgs, Boolean> {
  public final PermissionChecker isFirstLaunchProvider;
  public final Scheduler scheduler;

  public IsFirstLaunchAction(PermissionChecker isFirstLaunchProvider, Scheduler scheduler) {
    this.isFirstLaunchProvider = isFirstLaunchProvider;
    this.scheduler = scheduler;
  }

  @Override public Single<Boolean> execute(FlowableArgs args) {
    // The stored value is passed through unchanged; only the scheduler is applied. This action
    // never writes the flag itself.
    Single q = isFirstLaunchProvider.get().subscribeOn(scheduler);
    return q;
  }
}
