/*
 * Reads the stored access token and passes it to the session cancel call, completing when that
 * call completes. The args type carries no data, and the work subscribes on the injected
 * scheduler.
 */
package app.chat.usecase;

import app.service.store.StringStore;
import app.garvavo.remote.api.CancelSessionApi;
import app.usecase.CompletableUseCase;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;

public final class OnlineStatus implements CompletableUseCase {

  public final StringStore accessTokenProvider;
  public final CancelSessionApi onlineWsHelper;
  public final Scheduler scheduler;

  public OnlineStatus(StringStore accessTokenProvider,
      CancelSessionApi onlineWsHelper, Scheduler scheduler) {
    this.accessTokenProvider = accessTokenProvider;
    this.onlineWsHelper = onlineWsHelper;
    this.scheduler = scheduler;
  }

  @Override
  public Completable execute(CompletableArgs useCaseArgs) {
    OnlineStatusArgs args = (OnlineStatusArgs) useCaseArgs;
    // toSingle turns an empty token result into an error, so the cancel call is skipped when no
    // token is stored.
    Completable status = accessTokenProvider.get().toSingle()
        .flatMapCompletable(new OnlineStatusMapper<>(this)).subscribeOn(scheduler);
    return status;
  }

  public static final class OnlineStatusArgs extends CompletableUseCase.CompletableArgs {
  }
}
