/*
 * Returns the backend helper's fetchAppointments result, typed as a Single of a Doctor list and
 * subscribed on the injected scheduler. The argument passed to execute is never read, so a bare
 * GetDoctorsArgs works like any other FlowableArgs.
 */
package app.garvavo.account;

import app.model.Doctor;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import java.util.List;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Fetches the list of doctors from the backend. */
public final class GetDoctorsAction implements FlowableUseCase {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public GetDoctorsAction(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public Single execute(FlowableArgs args) {
    Single<List<Doctor>> q = garvavoBackendHelper.fetchAppointments()
        .subscribeOn(scheduler);
    return q;
  }

  public static final class GetDoctorsArgs extends FlowableArgs { }
}
