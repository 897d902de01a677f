/*
 * Signs out on the backend and, only after that Completable finishes without error, runs the
 * injected local log-out action, all subscribed on the injected scheduler. If the backend sign-out
 * fails, the local step is skipped and the error reaches the subscriber.
 */
package app.garvavo.account;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.CompletableUseCase;
import app.usecase.CompletableUseCase.CompletableArgs;

import io.reactivex.rxjava3.core.Scheduler;

/** Goes through the flow of logging out from the backend. */
public final class LogOutFlowAction implements CompletableUseCase<CompletableArgs> {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;
  public final CompletableUseCase<CompletableArgs> localLogOutAction;

  public LogOutFlowAction(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper,
      CompletableUseCase<CompletableArgs> localLogOutAction) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
    this.localLogOutAction = localLogOutAction;
  }

  @Override public io.reactivex.rxjava3.core.Completable execute(CompletableArgs args) {
    // localLogOutAction.execute is called while the chain is built, but its Completable is
    // subscribed only after signOut completes.
    io.reactivex.rxjava3.core.Completable r = garvavoBackendHelper.signOut()
        .andThen(localLogOutAction.execute(new CompletableArgs()))
        .subscribeOn(scheduler);
    return r;
  }
}
