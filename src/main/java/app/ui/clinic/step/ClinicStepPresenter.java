/*
 * Presenter for the clinic step that passes all of its use cases to BaseSelectClinicPresenter. It
 * ends the step by showing a message through the inherited global router, both when a clinic is
 * chosen and when the user skips.
 */
package app.ui.clinic.step;

import app.clinic.select.SelectClinicView;
import app.common.DialogHelper;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.garvavo.consult.session.StartConsultUseCase;
import garvavo.profile.validation.GetProfilesUseCase;
import garvavo.profile.validation.SyncUserUseCase;
import garvavo.profile.validation.UpdateProfileUseCase;
import app.model.NamedOption;
import app.navigation.AppRouter;
import app.clinic.select.BaseSelectClinicPresenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClinicStepPresenter extends BaseSelectClinicPresenter<SelectClinicView> implements ClinicStepView {

    public ClinicStepPresenter(State initialState, Args args, AppRouter globalRouter, FlowableUseCase<GetProfilesUseCase.GetProfilesArgs, List<NamedOption>> getClinicsAction, CompletableUseCase<UpdateProfileUseCase.UpdateProfileArgs> updateUserAction, CompletableUseCase<SyncUserUseCase.SyncUserArgs> syncClinicAction, CompletableUseCase<StartConsultUseCase.Args> registerUserAction) {
        // The base constructor receives the arguments before the null checks below run, so a null
        // argument reaches the base first.
        super(initialState, args, globalRouter, getClinicsAction, updateUserAction, syncClinicAction, registerUserAction);
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(globalRouter, "globalRouter");
        Intrinsics.checkNotNullParameter(getClinicsAction, "getClinicsAction");
        Intrinsics.checkNotNullParameter(updateUserAction, "updateUserAction");
        Intrinsics.checkNotNullParameter(syncClinicAction, "syncClinicAction");
        Intrinsics.checkNotNullParameter(registerUserAction, "registerUserAction");
    }

    @Override
    public void proceedWithClinic(Integer num, String str) {
        // Makes the same helper call with the same arguments as navigateNext, so choosing a clinic
        // and skipping lead to the same message through the global router.
        DialogHelper.showMessage$default(globalRouter, null, false, 3, null);
    }

    @Override
    public void navigateNext() {
        DialogHelper.showMessage$default(globalRouter, null, false, 3, null);
    }
}
