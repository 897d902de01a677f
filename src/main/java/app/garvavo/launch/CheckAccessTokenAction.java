package app.garvavo.launch;

import app.service.store.StringStore;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import s.b.q.b.o_2;
import s.b.q.b.p_2;

/** Emits true if a non-empty access token is stored. */
public final class CheckAccessTokenAction implements FlowableUseCase {
  public final o_2 scheduler;
  public final StringStore accessTokenProvider;

  public CheckAccessTokenAction(o_2 scheduler, StringStore accessTokenProvider) {
    this.scheduler = scheduler;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override public p_2 execute(FlowableArgs args) {
    // An empty stored string maps to false.
    p_2 q =
        accessTokenProvider.get()
            .e(NonEmptyStringPredicate.INSTANCE)
            .c(false)
            .q(scheduler);
    return q;
  }

  public static final class CheckAccessTokenArgs extends FlowableArgs {
  }
}
