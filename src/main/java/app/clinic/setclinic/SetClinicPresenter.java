/*
 * Presenter for choosing a clinic for an existing user. It builds on the shared clinic-selection
 * logic in its base class, and proceedWithClinic writes the choice into the user held in its args,
 * then hands that user back through the view.
 */
package app.clinic.setclinic;

import app.model.NamedOption;
import app.model.User;
import garvavo.profile.validation.GetProfilesUseCase;
import garvavo.profile.validation.SyncUserUseCase;
import garvavo.profile.validation.UpdateProfileUseCase;
import app.garvavo.consult.session.StartConsultUseCase;
import app.navigation.AppRouter;
import app.clinic.select.BaseSelectClinicPresenter;
import app.clinic.select.SelectClinicPresenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u.s.c.i;

public final class SetClinicPresenter extends BaseSelectClinicPresenter<SetClinicView>
    implements SelectClinicPresenter<SetClinicView> {

  /**
   * A numeric clinicId wins over a free-text otherClinic: given 7 and "Other", only clinicId
   * becomes 7 and defaultClinic is untouched. With both null the user is returned unchanged. After
   * the user is handed back, the camera is switched off on the global router.
   */
  @Override public void proceedWithClinic(@Nullable Integer clinicId, @Nullable String otherClinic) {
    SetClinicView ui = requireUi();
    User user = args.user;
    if (clinicId != null) {
      user.patient.clinicId = clinicId;
    } else if (otherClinic != null) {
      user.patient.defaultClinic = otherClinic;
    }
    ui.returnUser(user);
    globalRouter.setCameraEnabled(false);
  }

  /**
   * Kept so proceedWithClinic can reach the whole User, while the base Args is built from the
   * patient alone.
   */
  public final SetClinicArgs args;

  public SetClinicPresenter(@Nullable State state, @NotNull SetClinicArgs clinicArgs,
      @NotNull AppRouter globalRouter,
      @NotNull FlowableUseCase<GetProfilesUseCase.GetProfilesArgs, List<NamedOption>> getClinicsAction,
      @NotNull  CompletableUseCase<UpdateProfileUseCase.UpdateProfileArgs> updateUserAction,
      @NotNull CompletableUseCase<SyncUserUseCase.SyncUserArgs> syncClinicAction,
      @NotNull CompletableUseCase<StartConsultUseCase.Args> registerUserAction) {
    super(state,
        clinicArgs,
        globalRouter,
        getClinicsAction,
        updateUserAction,
        syncClinicAction,
        registerUserAction);
    i.e(clinicArgs, "clinicArgs");
    i.e(globalRouter, "globalRouter");
    i.e(getClinicsAction, "getClinicsAction");
    i.e(updateUserAction, "updateUserAction");
    i.e(syncClinicAction, "syncClinicAction");
    i.e(registerUserAction, "registerUserAction");
    args = clinicArgs;
  }

  public static final class SetClinicArgs extends Args {
    public final User user;
    public SetClinicArgs(@NotNull User localUser) {
      super(localUser.patient);
      i.e(localUser, "localUser");
      user = localUser;
    }
  }
}
