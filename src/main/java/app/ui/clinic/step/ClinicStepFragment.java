/*
 * Fragment for the clinic selection step. It supplies its layout and binder and builds a
 * ClinicStepPresenter from dependencies in the app's ServiceLocator. It also exposes the next
 * button, the included clinic form and the progress bar of its binding to the SelectClinicFragment
 * base. After view state is restored, the skip button is wired to the presenter's navigateNext,
 * and while loading is on the next button shows no label.
 */
package app.ui.clinic.step;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.App;

import app.mvp.BaseFragment;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.di.ServiceLocator;
import app.ui.binding.ClinicFormBinding;
import app.ui.binding.DialogButtonsBinding;
import app.garvavo.consult.session.StartConsultUseCase;
import garvavo.profile.validation.GetProfilesUseCase;
import garvavo.profile.validation.SyncUserUseCase;
import garvavo.profile.validation.UpdateProfileUseCase;
import app.model.NamedOption;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.navigation.AppRouter;
import app.clinic.select.BaseSelectClinicPresenter;
import app.clinic.select.SelectClinicFragment;
import app.clinic.select.SelectClinicView;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mts2doc.garvavo.R;

public final class ClinicStepFragment extends SelectClinicFragment implements SelectClinicView {

    public ClinicStepFragment() {
        super(R.layout.fragment_clinic_step);
    }

    @Override
    public Function1<View, DialogButtonsBinding> getBindingInflater() {
        // Shared binder; the accessors below cast binding to the DialogButtonsBinding it produces.
        return ClinicStepBinder.BINDER;
    }

    @Override
    public Presenter createPresenter(Serializable previousState) {
        ServiceLocator container = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Objects.requireNonNull(container);
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A saved state of any other type, or none at all, gives null, so no prior state reaches
        // the presenter.
        BaseSelectClinicPresenter.State state = previousState instanceof BaseSelectClinicPresenter.State ? (BaseSelectClinicPresenter.State) previousState : null;
        BaseSelectClinicPresenter.Args args = new BaseSelectClinicPresenter.Args(null, 1);
        // Only the activity is passed, with null for both the fragment and the container ID,
        // unlike the email step, which passes both.
        AppRouter globalRouter = container.provideGlobalRouter(activity, null, null);
        FlowableUseCase<GetProfilesUseCase.GetProfilesArgs, List<NamedOption>> getClinicsAction = container.provideGetClinicsAction();
        CompletableUseCase<UpdateProfileUseCase.UpdateProfileArgs> updateUserAction = container.provideUpdateUserAction();
        Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "Schedulers.io()");
        GarvavoBackendHelper backendHelper = container.provideBackendHelper();
        // The sync use case is built here on the IO scheduler with the container's backend helper,
        // rather than taken from the container like the other actions.
        SyncUserUseCase syncClinicAction = new SyncUserUseCase(io, backendHelper);
        CompletableUseCase<StartConsultUseCase.Args> registerUserAction = container.provideRegisterUserAction();
        // The returned presenter implements ClinicStepView, which the skip listener relies on when
        // it casts getPresenter().
        return new ClinicStepPresenter(state, args, globalRouter, getClinicsAction, updateUserAction, syncClinicAction, registerUserAction);
    }

    // MvpView

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public void setLoading(final boolean isLoading) {
        super.setLoading(isLoading);
        // Clears the label while loading is on and puts back the my_data_next string when it ends.
        getSubmitButton().setText(isLoading ? "" : getString(R.string.my_data_next));
    }

    @Override
    public MaterialButton getSubmitButton() {
        ViewBinding viewBinding = binding;
        // Throws if binding is null, so this accessor and the two below work only while the view
        // binding is set.
        Intrinsics.checkNotNull(viewBinding);
        MaterialButton materialButton = ((DialogButtonsBinding) viewBinding).positiveButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.buttonMyDataClinicNext");
        return materialButton;
    }

    @Override
    public ClinicFormBinding getInclBinding() {
        ViewBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ClinicFormBinding clinicFormBinding = ((DialogButtonsBinding) viewBinding).contentBinding;
        Intrinsics.checkNotNullExpressionValue(clinicFormBinding, "binding.includeClinic");
        return clinicFormBinding;
    }

    @Override
    public ProgressBar getProgressBar() {
        ViewBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        ProgressBar progressBar = ((DialogButtonsBinding) viewBinding).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarMyDataClinic");
        return progressBar;
    }

    public static final int defaultIndex = 0;

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Skip
        ViewBinding viewBinding = binding;
        // Each restore installs the skip handler again; setOnClickListener replaces the earlier
        // one, so handlers do not pile up.
        Intrinsics.checkNotNull(viewBinding);
        ((DialogButtonsBinding) viewBinding).negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The cast holds because createPresenter returns a ClinicStepPresenter, so a skip
                // runs ClinicStepPresenter.navigateNext.
                BaseFragment fragment = ClinicStepFragment.this;
                int index = ClinicStepFragment.defaultIndex;
                ((ClinicStepView) fragment.getPresenter()).navigateNext();
            }
        });
    }
}
