/*
 * Hosts the new-password screen: it supplies its layout and binding inflater, builds its presenter
 * from service-locator dependencies and the fragment arguments, and hands the bound progress bar,
 * submit button, hint text and included form to the NewPasswordFragment base. The destination and
 * hash extras travel into NewPassArgs, which the presenter packs into the password change request.
 */
package app.newpass;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.App;

import app.feature.newpassword.NewPasswordFragment;
import app.feature.newpassword.NewPasswordView;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.AppRouter;
import app.garvavo.login.PasswordChangeUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.garvavo.validation.PasswordValidationUseCase;
import app.ui.binding.ButtonProgressBinding;
import app.ui.binding.NewPasswordBinding;
import app.common.DialogHelper;
import app.di.ServiceLocator;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

public final class NewPassFragment extends NewPasswordFragment<NewPasswordView, NewPassPresenter, ButtonProgressBinding> implements NewPasswordView {

    /**
     * The layout passed here must contain every view NewPassBindingFunction looks for, or binding
     * fails with NullPointerException.
     */
    public NewPassFragment() {
        super(R.layout.fragment_new_pass);
    }

    @Override
    public Function1<View, ButtonProgressBinding> getBindingInflater() {
        return NewPassBindingFunction.INSTANCE;
    }

    @Override
    public NewPasswordView getUi() {
        // The fragment is its own view, so the presenter talks back to this instance.
        return this;
    }

    @Override
    public NewPassPresenter createPresenter(Serializable state) {
        ServiceLocator serviceLocator = App.getDiContainer();

        FragmentActivity activity = requireActivity();

        // requireArguments throws IllegalStateException when the fragment was created without a
        // Bundle; both extras are read from that Bundle.
        Bundle arguments = requireArguments();
        String destination = DialogHelper.getString(arguments, "EXTRA_DESTINATION");
        Bundle arguments1 = requireArguments();
        String hash = DialogHelper.getString(arguments1, "EXTRA_HASH");
        // This fragment's own ID, passed to the router below.
        int id = getId();

        // The locator is checked only after the argument reads, and a null locator fails with
        // NullPointerException before any dependency is taken from it.
        Objects.requireNonNull(serviceLocator);
        // A state of another type is not restored.
        NewPassPresenter.NewPassState prevState = state instanceof NewPassPresenter.NewPassState
                ? (NewPassPresenter.NewPassState) state : null;
        NewPassPresenter.NewPassArgs args = new NewPassPresenter.NewPassArgs(destination, hash);
        AppRouter globalRouter = serviceLocator.createRouter(activity, null, id);
        FlowableUseCase<PasswordValidationUseCase.PasswordArgs, PasswordValidationUseCase.PasswordResult> checkIsValidPasswordAction = serviceLocator.getCheckIsValidPasswordAction();
        Scheduler ioScheduler = Schedulers.io();
        GarvavoBackendHelper backendHelper = serviceLocator.getBackendHelper();
        // Each presenter gets a new change action, built from the RxJava io scheduler and the
        // backend helper.
        PasswordChangeUseCase calmeTraAction = new PasswordChangeUseCase(ioScheduler, backendHelper);
        return new NewPassPresenter(prevState, args, globalRouter, checkIsValidPasswordAction, calmeTraAction);
    }

    @Override
    public ProgressBar getProgressBar() {
        return binding.progressBar;
    }

    @Override
    public MaterialButton getSubmitButton() {
        return binding.button;
    }

    @Override
    public TextView getHintView() {
        return binding.messageText;
    }

    @Override
    public NewPasswordBinding getInclBinding() {
        return binding.contentPanel;
    }
}
