/*
 * Fragment for the email step. It supplies its layout and binder and builds an EmailStepPresenter
 * from ServiceLocator dependencies. It also exposes the next button, the included email form and
 * the progress bar of its binding to the EmailFragment base. After view state is restored, it sets
 * the action bar title and routes the skip button to the presenter's navigateNext, which closes
 * the dialog.
 */
package app.ui.email.step;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.App;

import app.ui.args.FragmentExtensionsKt;
import app.mvp.BaseFragment;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.FlowableUseCase;
import app.di.ServiceLocator;
import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.MyDataEmailBinding;
import garvavo.profile.validation.CheckEmailUseCase;
import garvavo.profile.validation.ValidateEmailUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.navigation.AppRouter;
import app.ui.email.EmailFragment;
import app.ui.email.EmailPresenterImpl;
import app.ui.email.EmailView;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mts2doc.garvavo.R;

public final class EmailStepFragment extends EmailFragment implements EmailView {

    public EmailStepFragment() {
        super(R.layout.fragment_email_step);
    }

    @Override
    public Function1<View, ActionButtonsBinding> getBindingInflater() {
        // Shared binder; the accessors below cast binding to the ActionButtonsBinding it produces.
        return EmailStepBinder.BINDER;
    }

    @Override
    public Presenter createPresenter(Serializable previousState) {
        ServiceLocator container = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        int containerId = getId();
        Objects.requireNonNull(container);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(this, "fragment");
        // Only a saved EmailPresenterImpl.ViewState is passed on; any other saved type, or none,
        // yields null.
        EmailPresenterImpl.ViewState state = previousState instanceof EmailPresenterImpl.ViewState ? (EmailPresenterImpl.ViewState) previousState : null;
        EmailPresenterImpl.Args args = new EmailPresenterImpl.Args(null);
        // The fragment and its view ID are handed to the router provider, unlike the clinic step,
        // which passes null for both.
        AppRouter globalRouter = container.provideGlobalRouter(activity, this, containerId);
        FlowableUseCase<ValidateEmailUseCase.ValidateEmailArgs, ValidateEmailUseCase.EmailValidationResult> checkIsValidEmailAction = container.provideCheckIsValidEmailAction();
        Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "Schedulers.io()");
        GarvavoBackendHelper backendHelper = container.provideBackendHelper();
        // Built here on the IO scheduler with the container's backend helper, instead of being
        // taken from the container.
        CheckEmailUseCase checkCanRegisterEmailAction = new CheckEmailUseCase(io, backendHelper);
        // Returns a presenter that implements EmailStepView, the type the skip listener casts to.
        return new EmailStepPresenter(state, args, globalRouter, checkIsValidEmailAction, checkCanRegisterEmailAction);
    }

    // MvpView

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public void setLoading(final boolean isLoading) {
        super.setLoading(isLoading);
        // Empties the label while loading is on and puts back the my_data_next string when loading
        // ends.
        getSubmitButton().setText(isLoading ? "" : getString(R.string.my_data_next));
    }

    @Override
    public MaterialButton getSubmitButton() {
        ViewBinding viewBinding = binding;
        // Throws if binding is null, so this accessor and the two below are usable only while the
        // view binding is set.
        Intrinsics.checkNotNull(viewBinding);
        MaterialButton materialButton = ((ActionButtonsBinding) viewBinding).primaryButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.buttonMyDataNext");
        return materialButton;
    }

    @Override
    public MyDataEmailBinding getInclBinding() {
        ViewBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        MyDataEmailBinding myDataEmailBinding = ((ActionButtonsBinding) viewBinding).footer;
        Intrinsics.checkNotNullExpressionValue(myDataEmailBinding, "binding.includeMyDataEmail");
        return myDataEmailBinding;
    }

    @Override
    public ProgressBar getProgressBar() {
        ViewBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ProgressBar progressBar = ((ActionButtonsBinding) viewBinding).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarMyDataEmail");
        return progressBar;
    }

    public static final int defaultIndex = 0;

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // The title is set on every restore, before the skip handler is installed.
        FragmentExtensionsKt.setActionBarTitle(this, R.string.my_data_title);
        // Skip
        ViewBinding viewBinding = binding;
        // setOnClickListener replaces any earlier listener, so repeated restores leave a single
        // skip handler.
        Intrinsics.checkNotNull(viewBinding);
        ((ActionButtonsBinding) viewBinding).secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The cast holds because createPresenter returns an EmailStepPresenter, whose
                // navigateNext dismisses the dialog through the global router.
                BaseFragment fragment = EmailStepFragment.this;
                int index = EmailStepFragment.defaultIndex;
                ((EmailStepView) fragment.getPresenter()).navigateNext();
            }
        });
    }
}
