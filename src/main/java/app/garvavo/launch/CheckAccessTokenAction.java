/*
 * Reads the stored access token and emits whether it is present and non-empty, subscribed on the
 * injected scheduler.
 */
package app.garvavo.launch;

import app.service.store.StringStore;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Emits true if a non-empty access token is stored. */
public final class CheckAccessTokenAction implements FlowableUseCase {
  public final Scheduler scheduler;
  public final StringStore accessTokenProvider;

  public CheckAccessTokenAction(Scheduler scheduler, StringStore accessTokenProvider) {
    this.scheduler = scheduler;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override public Single execute(FlowableArgs args) {
    // A stored token maps through NonEmptyStringPredicate, and a get that completes with no value
    // yields false through defaultIfEmpty, so the Single emits true only for a token of length one
    // or more.
    Single q =
        accessTokenProvider.get()
            .map(NonEmptyStringPredicate.INSTANCE)
            .defaultIfEmpty(false)
            .subscribeOn(scheduler);
    return q;
  }

  public static final class CheckAccessTokenArgs extends FlowableArgs {
  }
}
