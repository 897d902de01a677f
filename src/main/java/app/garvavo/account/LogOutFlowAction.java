package app.garvavo.account;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.CompletableUseCase;
import app.usecase.CompletableUseCase.CompletableArgs;

import s.b.q.b.o_2;

/** Goes through the flow of logging out from the backend. */
public final class LogOutFlowAction implements CompletableUseCase<CompletableArgs> {

  public final o_2 scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;
  public final CompletableUseCase<CompletableArgs> localLogOutAction;

  public LogOutFlowAction(o_2 scheduler, GarvavoBackendHelper garvavoBackendHelper,
      CompletableUseCase<CompletableArgs> localLogOutAction) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
    this.localLogOutAction = localLogOutAction;
  }

  @Override public s.b.q.b.a execute(CompletableArgs args) {
    // Local log-out runs only if the backend sign-out succeeds. If sign-out fails, local state is
    // kept and the error is passed on.
    s.b.q.b.a r = garvavoBackendHelper.signOut()
        .c(localLogOutAction.execute(new CompletableArgs()))
        .r(scheduler);
    return r;
  }
}
