/*
 * Sends a patient id together with an optional age, name, gender and address to the backend
 * helper's requestConsult and returns its Ticket result as a Single subscribed on the injected
 * scheduler. UpdateProfileArgs holds these values, and its constructor first applies a defaults
 * mask that can null each optional field.
 */
package app.garvavo.profile;

import app.model.AttachedFile;
import app.model.ConnectionType;
import app.model.Ticket;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Updates the profile on the backend and emits the result. */
public final class UpdateProfileAction implements FlowableUseCase {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public UpdateProfileAction(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public Single execute(FlowableArgs args) {
    UpdateProfileArgs updateProfileArgs = (UpdateProfileArgs) args;
    Single<Ticket> q = garvavoBackendHelper.requestConsult(updateProfileArgs.patientId, updateProfileArgs.age, updateProfileArgs.name, updateProfileArgs.gender, updateProfileArgs.address)
        .subscribeOn(scheduler);
    return q;
  }

  public static final class UpdateProfileArgs extends FlowableArgs {
    public final int patientId;
    public final Integer age;
    public final String name;
    public final ConnectionType gender;
    public final AttachedFile address;

    public UpdateProfileArgs(int patientId, Integer age, String name, ConnectionType gender, AttachedFile address,
        int defaultsMask) {
      // Each mask bit nulls one field whatever was passed: 2 clears age, 4 name, 8 gender and 16
      // address. For example, mask 6 with age 30 and a non-null name stores null for both, while
      // mask 24 keeps them and nulls gender and address; bit 1 and patientId are never affected.
      if ((defaultsMask & 2) != 0) {
        age = null;
      }
      if ((defaultsMask & 4) != 0) {
        name = null;
      }
      if ((defaultsMask & 8) != 0) {
        gender = null;
      }
      if ((defaultsMask & 16) != 0) {
        address = null;
      }
      this.patientId = patientId;
      this.age = age;
      this.name = name;
      this.gender = gender;
      this.address = address;
    }
  }
}
