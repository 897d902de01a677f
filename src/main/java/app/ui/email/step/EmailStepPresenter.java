/*
 * Presenter for the email step that passes both email use cases to EmailPresenterImpl and decides
 * where the step goes next. A confirmed email opens a confirmation-code destination, while a skip
 * dismisses the dialog.
 */
package app.ui.email.step;

import app.ui.email.EmailView;
import app.common.DialogHelper;
import app.usecase.FlowableUseCase;
import garvavo.profile.validation.CheckEmailUseCase;
import garvavo.profile.validation.ValidateEmailUseCase;
import app.contact.Contact;
import app.navigation.AppRouter;
import app.ui.email.EmailPresenterImpl;
import app.verification.CodeDestination;

import kotlin.jvm.internal.Intrinsics;

public final class EmailStepPresenter extends EmailPresenterImpl<EmailView> implements EmailStepView {

    public EmailStepPresenter(ViewState initialState, Args args, AppRouter globalRouter, FlowableUseCase<ValidateEmailUseCase.ValidateEmailArgs, ValidateEmailUseCase.EmailValidationResult> checkIsValidEmailAction, FlowableUseCase<CheckEmailUseCase.CheckEmailArgs, Contact> checkCanRegisterEmailAction) {
        super(initialState, args, globalRouter, checkIsValidEmailAction, checkCanRegisterEmailAction);
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(globalRouter, "globalRouter");
        Intrinsics.checkNotNullParameter(checkIsValidEmailAction, "checkIsValidEmailAction");
        Intrinsics.checkNotNullParameter(checkCanRegisterEmailAction, "checkCanRegisterEmailAction");
    }

    @Override
    public void onEmailConfirmed(String email) {
        // A null email throws here, before any navigation happens.
        Intrinsics.checkNotNullParameter(email, "email");
        // The confirmed address is wrapped in a CodeDestination.Email.Confirm and opened through
        // the global router, so the next screen receives the email to confirm.
        DialogHelper.openDestination$default(globalRouter, new CodeDestination.Email.Confirm(email), null, 2, null);
    }

    @Override
    public void navigateNext() {
        // Skipping opens no new screen; it only closes the current dialog.
        globalRouter.dismissDialog();
    }
}
