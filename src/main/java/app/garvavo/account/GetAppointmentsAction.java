/*
 * Fetches time slots for a date range, optionally filtered by doctor, through the backend helper,
 * returning a Single of a TimeSlots list subscribed on the injected scheduler. GetAppointmentsArgs
 * carries the range and doctor id, and its constructor applies a defaults mask before the fields
 * are set.
 */
package app.garvavo.account;

import app.model.TimeSlots;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import java.util.List;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Fetches time slots from the backend. */
public final class GetAppointmentsAction implements FlowableUseCase {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public GetAppointmentsAction(Scheduler scheduler,
      GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public Single execute(FlowableArgs args) {
    GetAppointmentsArgs getAppointmentsArgs = (GetAppointmentsArgs) args;
    Single<List<TimeSlots>> q =
        garvavoBackendHelper.fetchTimeSlots(getAppointmentsArgs.fromDate, getAppointmentsArgs.toDate,
                getAppointmentsArgs.doctorId)
            .subscribeOn(scheduler);
    return q;
  }

  public static final class GetAppointmentsArgs extends FlowableArgs {
    /**
     * fromDate and toDate are passed through as given; nothing checks that fromDate comes before
     * toDate.
     */
    public final int fromDate;
    public final int toDate;
    public final Integer doctorId;

    /**
     * Bit 4 of defaultsMask nulls doctorId, so time slots are then fetched without the doctor
     * filter.
     */
    public GetAppointmentsArgs(int fromDate, int toDate, Integer doctorId, int defaultsMask) {
      // For example, defaultsMask 4 or 6 turns a given doctorId of 12 into null, while 0 or 2
      // keeps 12; no other bit is read here.
      if ((defaultsMask & 4) != 0) {
        doctorId = null;
      }
      this.fromDate = fromDate;
      this.toDate = toDate;
      this.doctorId = doctorId;
    }
  }
}
