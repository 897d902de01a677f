/*
 * Hosts the sign-in screen as a fragment. It inflates the credentials layout through
 * ActivityLoginInflater, builds a LoginPresenter from the dependency container, and renders what
 * the presenter reports through the LoginNavigator methods. A LoginLifecycleObserver registered in
 * the constructor wires the buttons and text fields, whose listeners reach the presenter through
 * loginViewOf. Validation results become error text on the matching TextInputLayout, and sign-in
 * errors open a tagged dialog whose dismissal ends the task.
 */
package com.pelnerel.garvavo.screens.login;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnerel.garvavo.App;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

import app.di.ServiceLocator;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.CredentialsFormBinding;
import app.login.LoginNavigator;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.login.ValidationState;
import app.common.DialogHelper;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.state.UnexpectedStateException;
import app.dialog.ErrorDialogs;
import app.mvp.MvpView;
import app.mvp.Presenter;

public final class LoginActivity extends BaseUnauthorizedFragment
    implements LoginNavigator {

    //region Fields
    public static final int ZERO_FLAG = 0;
    /**
     * Set by LoginLifecycleObserver after the first onResume, so later resumes do not attach
     * duplicate text watchers.
     */
    public boolean listenersAttached = false;
    /**
     * The error dialogs are created by Func0 on the first getValue call and reused on every later
     * call.
     */
    public final Lazy errorDialogs = kotlin.LazyKt.lazy(new Func0<>(this));
    //endregion

    //region Constructors
    public LoginActivity() {
        super(R.layout.activity_login);
        // The observer keeps a reference to this fragment and sets the click and text listeners as
        // lifecycle events arrive.
        getLifecycle().addObserver(new LoginLifecycleObserver(this));
    }

    @Override
    public Presenter createPresenter(Serializable state) {
        // A saved state of type LoginState is restored; any other value, including null, starts
        // the presenter with null state. The router, the validation actions and the sign-in use
        // case all come from the container.
        var serviceLocator = App.getDiContainer();
        return new LoginPresenter(
                state instanceof LoginPresenter.LoginState ? (LoginPresenter.LoginState) state : null,
                new LoginPresenter.LoginArgs(),
                serviceLocator.createRouter(this, null, null),
                serviceLocator.provideValidateAndFormatPhoneNumberAction(),
                serviceLocator.provideCheckIsValidEmailAction(),
                serviceLocator.getCheckIsValidPasswordAction(),
                serviceLocator.getSignInUseCaseProvider().get());
    }
    //endregion

    //region Interface Overrides
    @Override
    public void showLoginState(ValidationState state) {
        var emailLayout = ((CredentialsFormBinding) getBinding()).emailLayout;
        showValidation(emailLayout, state);
    }

    @Override
    public void showPasswordState(ValidationState state) {
        var passwordLayout = ((CredentialsFormBinding) getBinding()).passwordLayout;
        showValidation(passwordLayout, state);
    }

    @Override
    public void setSignInEnabled(boolean enabled) {
        ((CredentialsFormBinding) getBinding()).loginButton.setEnabled(enabled);
    }

    /**
     * The sign-in button is disabled for as long as progress shows. GONE removes the hidden bar
     * from layout rather than only making it invisible.
     */
    @Override
    public void showProgress(boolean show) {
        ((CredentialsFormBinding) getBinding()).loginButton.setEnabled(!show);
        ((CredentialsFormBinding) getBinding()).progressBar.setVisibility((show) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openNextScreen() {
        ((CredentialsFormBinding) getBinding()).errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable exception) {
        var dialog = (ErrorDialogs) errorDialogs.getValue();
        // The tag is what lets onDialogAction recognise this dialog's buttons later.
        DialogHelper.show(dialog, exception, false, "DLG_SIGN_IN_ERROR");
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment,
                               DialogAction whichButton) {
        try {
            String tag = dialogFragment.getTag();
            // Dialogs with any other tag, or with no tag, are left to the base class.
            if (tag == null || !tag.equals("DLG_SIGN_IN_ERROR")) {
                super.onDialogAction(dialogFragment, whichButton);
                return;
            }

            // Only Dismiss is expected on the sign-in error dialog, and it ends the task. Any
            // other button throws UnexpectedStateException.
            if (!Intrinsics.areEqual(whichButton, DialogAction.Dismiss.INSTANCE)) {
                throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
            }
            finishAndRemoveTask();
        } catch (Throwable throwable) {
            // Rethrows the caught throwable unchanged, checked or not. The throw keyword only
            // tells the compiler this path ends.
            throw sneakyThrow(throwable);
        }
    }

    // Gives the observer and listener classes access to the screen's presenter
    public static final LoginView loginViewOf(LoginActivity activity) {
        // The presenter must implement LoginView, otherwise this cast throws ClassCastException.
        return (LoginView) activity.getPresenter();
    }

    @Override
    public Function1<LayoutInflater, CredentialsFormBinding> getBindingInflater() {
        return ActivityLoginInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }
    //endregion

    //region Connectors
    public final void showValidation(TextInputLayout layout, ValidationState state) {
        String message;
        // Valid maps to null, which clears the error. Empty, Incomplete, Rejected and Malformed
        // each pick a string resource. Any other subtype throws NoWhenBranchMatchedException.
        if (state instanceof ValidationState.Valid) { message = null; }
        else if (state instanceof ValidationState.InvalidState.Empty) {
            message = getString(R.string.general_required_field);
        } else if (state instanceof ValidationState.InvalidState.Incomplete) {
            message = getString(R.string.general_short_password);
        } else if (state instanceof ValidationState.InvalidState.Rejected) {
            message = getString(R.string.general_invalid_password);
        } else if (state instanceof ValidationState.InvalidState.Malformed) {
            message = getString(R.string.login_wrong_login);
        }else { throw new NoWhenBranchMatchedException(); }

        // setError runs only when the message differs, so a field already showing the same text,
        // or already clear for Valid, is left untouched.
        if (!Intrinsics.areEqual(layout.getError(), message)) layout.setError(message);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as it is
        // and the method never returns normally.
        throw (T) thrown;
    }
    //endregion

    //region Types
    private static final class Func0<T> extends Lambda<T> implements Function0<T> {
        /**
         * Kept so the container can create dialogs bound to this fragment; arity 0 matches the
         * no-argument invoke.
         */
        final private LoginActivity owner;

        Func0(LoginActivity o) { super(0); owner = o; }

        @Override
        @SuppressWarnings("unchecked")
        public T invoke() {
            return (T) App.getDiContainer().createErrorDialogs(owner, null);
        }
    }
    //endregion
}
