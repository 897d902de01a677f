package app.garvavo.launch;

import app.notification.PermissionChecker;
import app.usecase.CompletableUseCase;
import app.usecase.CompletableUseCase.CompletableArgs;

import s.b.q.b.o_2;

/** Marks the app as no longer being on its first launch. */
public final class SetFirstLaunchAction
    implements CompletableUseCase<CompletableArgs> {
  public final PermissionChecker isFirstLaunchProvider;
  public final o_2 scheduler;

  public SetFirstLaunchAction(PermissionChecker isFirstLaunchProvider, o_2 scheduler) {
    this.isFirstLaunchProvider = isFirstLaunchProvider;
    this.scheduler = scheduler;
  }

  @Override public s.b.q.b.a execute(CompletableArgs args) {
    // The flag is written as false, so later reads through the same provider no longer report a
    // first launch.
    s.b.q.b.a r = isFirstLaunchProvider.setEnabled(false).r(scheduler);
    return r;
  }
}
