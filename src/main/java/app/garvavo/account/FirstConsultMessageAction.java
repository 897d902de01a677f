package app.garvavo.account;

import app.notification.Clearable;
import app.usecase.CompletableUseCase;
import app.usecase.CompletableUseCase.CompletableArgs;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import s.b.q.b.o_2;
import s.b.q.e.f;
import s.b.q.e.h;

/**
 * Clears the cache, stores that the first consult message should not be shown when it is not to be
 * shown, then runs the was-launched action.
 */
public final class FirstConsultMessageAction implements CompletableUseCase<CompletableArgs> {

  public final o_2 scheduler;
  public final Clearable cacheProvider;
  public final CompletableUseCase<CompletableArgs> setWasLaunchedAction;
  public final FlowableUseCase<FlowableArgs, Boolean>
      shouldShowFirstConsultMessageAction;
  public final CompletableUseCase<CompletableArgs> setShouldNotShowFirstConsultMessageAction;

  public FirstConsultMessageAction(o_2 scheduler,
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

  @Override public s.b.q.b.a execute(CompletableArgs args) {
    // The flag is read first; its value matters only to the second step.
    s.b.q.b.a r = shouldShowFirstConsultMessageAction.execute(new FlowableArgs()).h(new f() {
      @Override public void d(Object obj) {
        Boolean shouldShowFirstConsultMessage = (Boolean) obj;
        // The cache is cleared for every emitted value, true or false, before the flag is acted
        // on.
        cacheProvider.clear();
      }
    }).j(new h() {
      @Override public Object a(Object obj) {
        Boolean shouldShowFirstConsultMessage = (Boolean) obj;
        // When the message is still to be shown, an already completed step is used, so nothing is
        // stored.
        return shouldShowFirstConsultMessage.booleanValue() ?
            s.b.q.f.e.a.e.e :
            setShouldNotShowFirstConsultMessageAction.execute(new CompletableArgs());
      }
    }).c(setWasLaunchedAction.execute(new CompletableArgs())).r(scheduler);
    return r;
  }
}
