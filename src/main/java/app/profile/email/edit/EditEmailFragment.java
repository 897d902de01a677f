/*
 * Screen for changing a user's email, built on the shared EmailFragment. It wires
 * EditEmailPresenterImpl with the user from its arguments, a router given this fragment and its
 * container id, the validity check from the locator, and a CheckEmailUseCase on the IO scheduler.
 * Once the presenter confirms an email, showEmail asks it to open the router's showPayment step
 * with request code 191. The matching result in onActivityResult passes the returned email to
 * saveEmail. On its next start the presenter calls returnUser, which delivers the updated user to
 * the target fragment.
 */
package app.profile.email.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.App;
import app.ui.binding.ActionWithProgressBinding;
import app.ui.binding.MyDataEmailBinding;

import app.di.ServiceLocator;
import app.model.User;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.AppRouter;
import app.state.UnexpectedStateException;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.ui.args.FragmentExtensionsKt;
import app.ui.email.EmailFragment;
import app.ui.email.EmailPresenterImpl;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import garvavo.profile.validation.CheckEmailUseCase;
import garvavo.profile.validation.ValidateEmailUseCase;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditEmailFragment extends EmailFragment implements EditEmailView {
    public EditEmailFragment() {
        super(R.layout.fragment_edit_email);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentExtensionsKt.setActionBarTitle(this, R.string.my_data_email_label);
    }

    @NotNull
    @Override
    public Presenter createPresenter(@Nullable Serializable savedViewState) {
        ServiceLocator cp = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        int containerId = getId();
        User user = (User) FragmentExtensionsKt.getArgument(EditEmailFragment.this, "EXTRA_USER");

        // Saved state is reused only if it is an EmailPresenterImpl.ViewState; anything else
        // starts the presenter fresh.
        EmailPresenterImpl.ViewState state = (EmailPresenterImpl.ViewState) (
                savedViewState instanceof EmailPresenterImpl.ViewState ? savedViewState : null
        );
        EmailPresenterImpl.Args args = new EmailPresenterImpl.Args(user);
        AppRouter globalRouter = cp.createRouter(activity, EditEmailFragment.this, containerId);
        FlowableUseCase<ValidateEmailUseCase.ValidateEmailArgs, ValidateEmailUseCase.EmailValidationResult> checkIsValidEmailAction = cp.getCheckIsValidEmailAction();
        Scheduler ioScheduler = Schedulers.io();
        GarvavoBackendHelper backendHelper = cp.getGarvavoBackendHelper();
        // The backend email check is given Schedulers.io() as its scheduler.
        CheckEmailUseCase checkCanRegisterEmailAction = new CheckEmailUseCase(ioScheduler, backendHelper);
        return new EditEmailPresenterImpl(state, args, globalRouter, checkIsValidEmailAction, checkCanRegisterEmailAction);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // saveEmail declares the checked UnexpectedStateException, which this override cannot
        // declare, so any throwable is rethrown unchanged through rethrow. Results with another
        // request code, or that are not RESULT_OK, are dropped without calling super.
        try {
            // 191: result of the email validation screen
            if (requestCode == 191 && resultCode == Activity.RESULT_OK) {
                // Missing data and a missing EXTRA_EMAIL are both treated as a broken result and
                // end in UnexpectedStateException.
                String email = data != null ? data.getStringExtra("EXTRA_EMAIL") : null;
                if (email == null) {
                    throw new UnexpectedStateException("Email must be passed", (Throwable) null, 2);
                } else {
                    ((EditEmailPresenter) this.getPresenter()).saveEmail(email);
                }
            }
        } catch (Throwable t) {
            // Writing throw before the call lets the compiler see that this path ends, even though
            // rethrow itself always throws.
            throw rethrow(t);
        }
    }

    @NotNull
    @Override
    public Function1<View, ActionWithProgressBinding> getBindingInflater() {
        return EditEmailBinder.INSTANCE;
    }

    @NotNull
    @Override
    public MvpView getUi() {
        return this;
    }

    @NotNull
    @Override
    public MaterialButton getSubmitButton() {
        // Each of these three getters hands a part of the binding to EmailFragment. Each fails
        // with NullPointerException if that part is null.
        MaterialButton buttonEditEmailSave = ((ActionWithProgressBinding) binding).actionButton;
        Intrinsics.checkNotNullExpressionValue(buttonEditEmailSave, "binding.buttonEditEmailSave");
        return buttonEditEmailSave;
    }

    @NotNull
    @Override
    public MyDataEmailBinding getInclBinding() {
        MyDataEmailBinding includeEditEmail = ((ActionWithProgressBinding) binding).contentBinding;
        Intrinsics.checkNotNullExpressionValue(includeEditEmail, "binding.includeEditEmail");
        return includeEditEmail;
    }

    @NotNull
    @Override
    public ProgressBar getProgressBar() {
        ProgressBar progressBar = ((ActionWithProgressBinding) binding).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarEditEmail");
        return progressBar;
    }

    @Override
    public void returnUser(@NonNull User user) {
        Fragment target = this.getTargetFragment();
        if (target != null) {
            // -1 equals Activity.RESULT_OK. The target gets the request code it registered and the
            // updated user under EXTRA_USER. Without a target fragment nothing is sent.
            target.onActivityResult(this.getTargetRequestCode(), -1, (new Intent()).putExtra("EXTRA_USER", user));
        }

    }

    /**
     * Uses the same code, 191, that onActivityResult waits for, so the result of the step opened
     * here comes back to saveEmail.
     */
    @Override
    public void showEmail(@NonNull String email) {
        ((EditEmailPresenter) this.getPresenter()).checkEmail(email, 191);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so no throws clause is required,
        // while the object thrown keeps its real type.
        throw (T) thrown;
    }
}
