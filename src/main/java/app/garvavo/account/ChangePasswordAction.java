package app.garvavo.account;

import app.contact.ContactState;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import s.b.q.b.o_2;
import s.b.q.b.p_2;

/** Changes the password on the backend. */
public final class ChangePasswordAction implements FlowableUseCase {

  public final o_2 scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public ChangePasswordAction(o_2 scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public p_2 execute(FlowableArgs args) {
    // All three password strings go to the backend exactly as given. Nothing here checks that the
    // new and confirmation values match; the emitted ContactState comes straight from the backend
    // call.
    ChangePasswordAction.ChangePasswordArgs changePasswordArgs = (ChangePasswordAction.ChangePasswordArgs) args;
    p_2<ContactState> q = garvavoBackendHelper.fetchPatientProfile(changePasswordArgs.oldPass, changePasswordArgs.newPass, changePasswordArgs.confirmationPass)
        .q(scheduler);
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
