package app.garvavo.account;

import app.model.DoctorInfo;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import s.b.q.b.o_2;
import s.b.q.b.p_2;

/** Fetches the info for the given id from the backend. */
public final class GetPatientAction implements FlowableUseCase {

  public final o_2 scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public GetPatientAction(o_2 scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public p_2 execute(FlowableArgs args) {
    // Only patientId is sent, and the result is emitted as a DoctorInfo exactly as the backend
    // returns it.
    GetPatientArgs getPatientArgs = (GetPatientArgs) args;
    p_2<DoctorInfo> q = garvavoBackendHelper.fetchDocument(getPatientArgs.patientId)
        .q(scheduler);
    return q;
  }

  public static final class GetPatientArgs extends FlowableArgs {
    public final int patientId;

    public GetPatientArgs(int patientId) {
      this.patientId = patientId;
    }
  }
}
