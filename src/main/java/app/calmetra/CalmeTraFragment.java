/*
 * Hosts the password-restore screen. It binds the layout through CalmeTraFragmentBinder, passes
 * every edit of the login field to the presenter through CalmeTraTextWatcher, and forwards send
 * clicks to the presenter. The presenter calls back through the CalmeTraView methods here to
 * toggle loading, set the field error, enable the send button and show an error dialog.
 * createPresenter builds the presenter from the service locator and reuses saved state when there
 * is any. The error dialog is shown under a fixed tag, which onDialogAction then recognises.
 */
package app.calmetra;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.AppRouter;
import app.state.UnexpectedStateException;
import app.garvavo.login.LoginUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import garvavo.profile.validation.ValidateEmailUseCase.EmailValidationResult;
import garvavo.profile.validation.ValidateEmailUseCase.ValidateEmailArgs;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatArgs;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatResult;
import app.common.DialogHelper;
import app.ui.args.FragmentExtensionsKt;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.ActionProgressInputBinding;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.usecase.FlowableUseCase;

import java.io.Serializable;
import java.util.Objects;

import mts2doc.garvavo.R;

import io.reactivex.rxjava3.core.Scheduler;

import kotlin.jvm.functions.Function1;

public final class CalmeTraFragment
        extends BaseComponentFragment<CalmeTraView, CalmeTraPresenter, ActionProgressInputBinding> implements CalmeTraView {
    public static final int TAG_UNUSED_INDEX = 0;

    /**
     * Passes the restore-step layout to the base fragment.
     */
    public CalmeTraFragment() {
        super(R.layout.fragment_restore_password_step);
    }

    @Override
    public Function1<View, ActionProgressInputBinding> getBindingInflater() {
        // The same shared binder instance turns the root view into the binding held in
        // this.binding, which every view method below reads.
        return CalmeTraFragmentBinder.INSTANCE;
    }

    @Override
    public CalmeTraView getUi() {
        // The fragment itself is the view that the presenter drives.
        return this;
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        FragmentExtensionsKt.setActionBarTitle(this, R.string.restore_pass_title);

        ActionProgressInputBinding binding = this.binding;
        TextInputLayout layout = binding.inputLayout;
        EditText editText = layout.getEditText();
        if (editText != null) {
            // The watcher is attached only when the input layout has an edit text; otherwise no
            // login change reaches the presenter.
            editText.addTextChangedListener(new CalmeTraTextWatcher(editText, this));
        }

        // Send clicks go straight to the presenter, which reads the login and its type from its
        // own state rather than from the field.
        binding.actionButton.setOnClickListener(view -> ((CalmeTraPresenter) getPresenter()).onSendClicked());
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        try {
            String tag = dialogFragment.getTag();

            // Only the dialog tagged by showError is handled here, so the tag must be non-null,
            // have a matching hash and equal the string; any other dialog goes to the base
            // handler.
            if (tag == null || tag.hashCode() != 1074462251 || !tag.equals("DLG_RESTORE_PASS_ERROR")) {
                super.onDialogAction(dialogFragment, whichButton);
            } else if (Objects.equals(whichButton, DialogAction.Dismiss.INSTANCE)) {
                // Dismiss is the only expected button on the restore error dialog; any other
                // button on it throws below.
                DialogHelper.dismiss(this);

            } else {
                throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
            }
        } catch (Throwable undeclared) {
            // Rethrows without wrapping, so a checked throwable keeps its own type.
            throw rethrow(undeclared);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        ActionProgressInputBinding binding = this.binding;
        Button button = binding.actionButton;
        // While loading, the button and the input are disabled, so no second send or edit can
        // start; the progress bar is visible only during loading.
        button.setEnabled(!isLoading);
        ProgressBar progressBar = binding.progressBar;
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        TextInputLayout inputLayout = binding.inputLayout;
        inputLayout.setEnabled(!isLoading);
    }

    @Override
    public void showInputError(RestoreState state) {
        // Ready maps to no error (null) and NotFound to the no-user message; any other subtype
        // throws.
        String error = null;
        if (state instanceof RestoreState.Ready) {
            error = null;
        } else if (state instanceof RestoreState.NotFound) {
            error = getString(R.string.restore_pass_no_user);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        ActionProgressInputBinding binding = this.binding;
        TextInputLayout layout = binding.inputLayout;
        // Comparing first skips redundant setError calls; for example, repeated Ready results
        // while typing leave an already-null error untouched.
        if (!Objects.equals(layout.getError(), error)) {
            layout.setError(error);
        }
    }

    @Override
    public void showState(RestoreState state) {
        ActionProgressInputBinding binding = this.binding;
        Button button = binding.actionButton;
        // Sending is enabled only in the Ready state, so NotFound disables the button.
        button.setEnabled(state instanceof RestoreState.Ready);
    }

    @Override
    public CalmeTraPresenter createPresenter(Serializable initialState) {
        ServiceLocator diContainer = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        int containerId = this.getId();
        Objects.requireNonNull(diContainer);
        // Saved state is reused only when it is a CalmeTraState; null or any other type gives
        // null, and the presenter then builds a fresh state.
        CalmeTraPresenterImpl.CalmeTraState calmeTraState =
                initialState instanceof CalmeTraPresenterImpl.CalmeTraState
                        ? (CalmeTraPresenterImpl.CalmeTraState) initialState : null;
        CalmeTraPresenterImpl.CalmeTraArgs args = new CalmeTraPresenterImpl.CalmeTraArgs();
        // The router is bound to this activity and to this fragment's container id.
        AppRouter globalRouter = diContainer.provideGlobalRouter(activity, null, containerId);
        FlowableUseCase<PhoneFormatArgs, PhoneFormatResult> validateAndFormatPhoneNumberAction =
                diContainer.provideValidateAndFormatPhoneNumberAction();
        FlowableUseCase<ValidateEmailArgs, EmailValidationResult> checkIsValidEmailAction =
                diContainer.provideCheckIsValidEmailAction();
        Scheduler ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        GarvavoBackendHelper backendHelper = diContainer.provideBackendHelper();
        // The login check runs on the RxJava IO scheduler against the backend helper, and the
        // presenter observes its result on the main thread.
        LoginUseCase checkCanCalmeTraAction = new LoginUseCase(ioScheduler, backendHelper);

        return new CalmeTraPresenterImpl(calmeTraState, args, globalRouter,
                validateAndFormatPhoneNumberAction, checkIsValidEmailAction, checkCanCalmeTraAction);
    }

    @Override
    public void showError(Throwable exception) {
        // This tag is the one onDialogAction checks in order to handle the buttons of this dialog.
        DialogHelper.showErrorDialog(getComponent(), exception, false, "DLG_RESTORE_PASS_ERROR");
    }

    // Throws the given throwable without declaring it, even when it is a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
