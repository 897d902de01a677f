package app.garvavo.launch;

import app.notification.PermissionChecker;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import s.b.q.b.o_2;
import s.b.q.b.p_2;

/** Emits true if the app was launched for the first time since the app was installed. */
public final class IsFirstLaunchAction implements FlowableUseCase<FlowableArgs, Boolean> {
  public final PermissionChecker isFirstLaunchProvider;
  public final o_2 scheduler;

  public IsFirstLaunchAction(PermissionChecker isFirstLaunchProvider, o_2 scheduler) {
    this.isFirstLaunchProvider = isFirstLaunchProvider;
    this.scheduler = scheduler;
  }

  @Override public p_2<Boolean> execute(FlowableArgs args) {
    // The stored value is passed through unchanged; only the scheduler is applied. This action
    // never writes the flag itself.
    p_2 q = isFirstLaunchProvider.get().q(scheduler);
    return q;
  }
}
