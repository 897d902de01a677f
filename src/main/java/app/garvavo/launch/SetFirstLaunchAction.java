/*
 * Turns the first-launch flag off by calling setEnabled(false) on the injected provider and
 * returns that Completable subscribed on the injected scheduler. The args are ignored, so repeated
 * runs write the same false value each time.
 */
package app.garvavo.launch;

import app.notification.PermissionChecker;
import app.usecase.CompletableUseCase;
import app.usecase.CompletableUseCase.CompletableArgs;

import io.reactivex.rxjava3.core.Scheduler;

/** Marks the app as no longer being on its first launch. */
public final class SetFirstLaunchAction
    implements CompletableUseCase<CompletableArgs> {
  public final PermissionChecker isFirstLaunchProvider;
  public final Scheduler scheduler;

  public SetFirstLaunchAction(PermissionChecker isFirstLaunchProvider, Scheduler scheduler) {
    this.isFirstLaunchProvider = isFirstLaunchProvider;
    this.scheduler = scheduler;
  }

  @Override public io.reactivex.rxjava3.core.Completable execute(CompletableArgs args) {
    io.reactivex.rxjava3.core.Completable r = isFirstLaunchProvider.setEnabled(false).subscribeOn(scheduler);
    return r;
  }
}
