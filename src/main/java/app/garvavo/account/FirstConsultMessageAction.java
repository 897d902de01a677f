/*
 * Runs a launch-time sequence: asks whether the first consult message should be shown, clears the
 * cache once that answer arrives, stores the not-show setting only when the answer is false, and
 * then runs the was-launched action. Each step is a use case injected at construction, chained
 * with RxJava so a later step starts only after the earlier one completes. The whole chain
 * subscribes on the injected scheduler, and an error in any step ends the Completable before the
 * was-launched action runs.
 */
package app.garvavo.account;

import app.notification.Clearable;
import app.usecase.CompletableUseCase;
import app.usecase.CompletableUseCase.CompletableArgs;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Clears the cache, stores that the first consult message should not be shown when it is not to be
 * shown, then runs the was-launched action.
 */
public final class FirstConsultMessageAction implements CompletableUseCase<CompletableArgs> {

  public final Scheduler scheduler;
  public final Clearable cacheProvider;
  public final CompletableUseCase<CompletableArgs> setWasLaunchedAction;
  public final FlowableUseCase<FlowableArgs, Boolean>
      shouldShowFirstConsultMessageAction;
  public final CompletableUseCase<CompletableArgs> setShouldNotShowFirstConsultMessageAction;

  public FirstConsultMessageAction(Scheduler scheduler,
      Clearable cacheProvider,
      CompletableUseCase<CompletableArgs> setWasLaunchedAction,
      FlowableUseCase<FlowableArgs, Boolean> shouldShowFirstConsultMessageAction,
      CompletableUseCase<CompletableArgs> setShouldNotShowFirstConsultMessageAction) {
    this.scheduler = scheduler;
    this.cacheProvider = cacheProvider;
    this.setWasLaunchedAction = setWasLaunchedAction;
    this.shouldShowFirstConsultMessageAction = shouldShowFirstConsultMessageAction;
    this.setShouldNotShowFirstConsultMessageAction = setShouldNotShowFirstConsultMessageAction;
  }

  @Override public io.reactivex.rxjava3.core.Completable execute(CompletableArgs args) {
    // The was-launched action's execute is called while this chain is built, but the Completable
    // it returns is subscribed only after the earlier steps complete.
    io.reactivex.rxjava3.core.Completable r = shouldShowFirstConsultMessageAction.execute(new FlowableArgs()).doOnSuccess(new Consumer() {
      @Override public void accept(Object obj) {
        Boolean shouldShowFirstConsultMessage = (Boolean) obj;
        // The cache is cleared for both true and false answers, before the branch below runs.
        cacheProvider.clear();
      }
    }).flatMapCompletable(new Function() {
      @Override public Object apply(Object obj) {
        Boolean shouldShowFirstConsultMessage = (Boolean) obj;
        // True completes at once and skips the store; false subscribes to the not-show action, so
        // for false the order is cache clear, then store, then was-launched.
        return shouldShowFirstConsultMessage.booleanValue() ?
            io.reactivex.rxjava3.core.Completable.complete() :
            setShouldNotShowFirstConsultMessageAction.execute(new CompletableArgs());
      }
    }).andThen(setWasLaunchedAction.execute(new CompletableArgs())).subscribeOn(scheduler);
    return r;
  }
}
