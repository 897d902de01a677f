/*
 * Sends an old, new and confirmation password to the backend helper's fetchPatientProfile and
 * returns its reply as a Single of ContactState, subscribed on the injected scheduler. Callers
 * build a ChangePasswordArgs and pass it to execute; the scheduler and helper are fixed at
 * construction.
 */
package app.garvavo.account;

import app.contact.ContactState;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Changes the password on the backend. */
public final class ChangePasswordAction implements FlowableUseCase {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public ChangePasswordAction(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public Single execute(FlowableArgs args) {
    // The cast assumes the caller passed a ChangePasswordArgs; any other FlowableArgs subclass
    // throws ClassCastException here, when execute is called, before any Single is built.
    ChangePasswordAction.ChangePasswordArgs changePasswordArgs = (ChangePasswordAction.ChangePasswordArgs) args;
    Single<ContactState> q = garvavoBackendHelper.fetchPatientProfile(changePasswordArgs.oldPass, changePasswordArgs.newPass, changePasswordArgs.confirmationPass)
        .subscribeOn(scheduler);
    return q;
  }

  public static final class ChangePasswordArgs extends FlowableArgs {
    public final String oldPass;
    public final String newPass;
    public final String confirmationPass;

    public ChangePasswordArgs(String oldPass, String newPass, String confirmationPass) {
      this.oldPass = oldPass;
      this.newPass = newPass;
      this.confirmationPass = confirmationPass;
    }
  }
}
