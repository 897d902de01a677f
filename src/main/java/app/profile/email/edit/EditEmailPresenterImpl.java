/*
 * Presenter for editing email, built on the shared EmailPresenterImpl. When the base reports a
 * confirmed email, it asks the view to show it. That leads back to checkEmail and the router's
 * showPayment step. saveEmail then writes the result into the argument user and sets emailSaved,
 * and the next start returns that user through the view and calls openSupport.
 */
package app.profile.email.edit;

import androidx.annotation.NonNull;

import app.verification.CodeDestination;
import app.model.User;
import app.contact.Contact;
import app.navigation.AppRouter;
import app.state.UnexpectedStateException;
import app.ui.email.EmailPresenterImpl;
import app.usecase.FlowableUseCase;

import garvavo.profile.validation.CheckEmailUseCase;
import garvavo.profile.validation.ValidateEmailUseCase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditEmailPresenterImpl extends EmailPresenterImpl<EditEmailView> implements EditEmailPresenter {
    /**
     * Held only in this instance, not in ViewState. It is set by saveEmail and read on each start.
     */
    public boolean emailSaved;

    @Override
    public void checkEmail(@NonNull String email, int requestCode) {
        CodeDestination.Email.Change dst = new CodeDestination.Email.Change(email);
        // The request code is passed through so the fragment's onActivityResult can match the
        // result.
        this.globalRouter.showPayment(dst, requestCode);
    }

    @Override
    public void start() {
        try {
            // The base start runs first. The saved-email branch then runs on this and every later
            // start while emailSaved is true.
            super.start();
            if (this.emailSaved) {
                User user = this.arguments.user;
                if (user == null) {
                    throw new UnexpectedStateException("User must be set", (Throwable)null, 2);
                } else {
                    EditEmailView view = (EditEmailView)this.requireUi();
                    view.returnUser(user);
                    this.globalRouter.openSupport();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void saveEmail(@NonNull String email) throws UnexpectedStateException {
        Intrinsics.checkNotNullParameter(email, "email");
        User user = this.arguments.user;
        if (user == null) {
            throw new UnexpectedStateException("User must be set", (Throwable)null, 2);
        } else {
            // Changes the User held in the arguments in place, so the same instance later passed
            // to returnUser already carries the new email.
            user.email = email;
            this.emailSaved = true;
        }
    }

    public EditEmailPresenterImpl(@Nullable EmailPresenterImpl.ViewState state, @NotNull EmailPresenterImpl.Args args, @NotNull AppRouter globalRouter, @NotNull FlowableUseCase<ValidateEmailUseCase.ValidateEmailArgs, ValidateEmailUseCase.EmailValidationResult> checkIsValidEmailAction, @NotNull FlowableUseCase<CheckEmailUseCase.CheckEmailArgs, Contact> checkCanRegisterEmailAction) {
        super(state, args, globalRouter, checkIsValidEmailAction, checkCanRegisterEmailAction);
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(globalRouter, "globalRouter");
        Intrinsics.checkNotNullParameter(checkIsValidEmailAction, "checkIsValidEmailAction");
        Intrinsics.checkNotNullParameter(checkCanRegisterEmailAction, "checkCanRegisterEmailAction");
    }

    @Override
    public void onEmailConfirmed(@NonNull String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        EditEmailView view = (EditEmailView)this.requireUi();
        // The view routes the email back into checkEmail with its own request code.
        view.showEmail(email);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
