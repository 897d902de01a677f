package app.garvavo.account;

import app.model.Doctor;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import java.util.List;

import s.b.q.b.o_2;
import s.b.q.b.p_2;

/** Fetches the list of doctors from the backend. */
public final class GetDoctorsAction implements FlowableUseCase {

  public final o_2 scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public GetDoctorsAction(o_2 scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public p_2 execute(FlowableArgs args) {
    // No arguments are read, so any FlowableArgs instance works, including null.
    p_2<List<Doctor>> q = garvavoBackendHelper.fetchAppointments()
        .q(scheduler);
    return q;
  }

  public static final class GetDoctorsArgs extends FlowableArgs { }
}
