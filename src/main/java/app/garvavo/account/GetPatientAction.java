/*
 * Looks up a DoctorInfo by an integer id through the backend helper's fetchDocument, returning a
 * Single subscribed on the injected scheduler. execute requires a GetPatientArgs carrying that id.
 */
package app.garvavo.account;

import app.model.DoctorInfo;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Fetches the info for the given id from the backend. */
public final class GetPatientAction implements FlowableUseCase {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public GetPatientAction(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public Single execute(FlowableArgs args) {
    // Any other args type fails this cast with ClassCastException when execute is called.
    GetPatientArgs getPatientArgs = (GetPatientArgs) args;
    Single<DoctorInfo> q = garvavoBackendHelper.fetchDocument(getPatientArgs.patientId)
        .subscribeOn(scheduler);
    return q;
  }

  public static final class GetPatientArgs extends FlowableArgs {
    public final int patientId;

    public GetPatientArgs(int patientId) {
      this.patientId = patientId;
    }
  }
}
