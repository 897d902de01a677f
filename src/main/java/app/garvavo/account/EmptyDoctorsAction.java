package app.garvavo.account;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import java.util.List;

import s.b.q.b.o_2;
import s.b.q.b.p_2;

/** Emits an empty list of doctors. */
public final class EmptyDoctorsAction implements FlowableUseCase {

  public final o_2 scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public EmptyDoctorsAction(o_2 scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public p_2 execute(FlowableArgs args) {
    // No backend call is made; the list always emits empty and the defaultsMask on the args is
    // ignored.
    List l = u.o.h.e_3;
    p_2 q = new s.b.q.f.e.f.p_2(l)
        .q(scheduler);
    return q;
  }

  public static final class EmptyDoctorsArgs extends FlowableArgs {
    public EmptyDoctorsArgs(int defaultsMask) { }
  }
}
