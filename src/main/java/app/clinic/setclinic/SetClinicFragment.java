/*
 * Screen that lets a user pick a clinic and hands the updated user back to the host activity. It
 * inflates fragment_set_clinic and reads its views through SetClinicBindingFactory. It builds a
 * SetClinicPresenter from services in the app container plus the user passed in as an argument.
 * The presenter calls returnUser, which stores that user as the activity result under the same
 * EXTRA_USER key used for the argument.
 */
package app.clinic.setclinic;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.binding.ClinicFormBinding;
import app.ui.binding.ButtonProgressBinding2;
import app.model.NamedOption;
import app.model.User;
import garvavo.profile.validation.GetProfilesUseCase;
import garvavo.profile.validation.SyncUserUseCase;
import garvavo.profile.validation.UpdateProfileUseCase;
import app.garvavo.consult.session.StartConsultUseCase;
import app.navigation.AppRouter;
import app.clinic.select.BaseSelectClinicPresenter;
import app.clinic.select.SelectClinicFragment;
import app.ui.args.FragmentExtensionsKt;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;

import java.io.Serializable;
import java.util.List;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Scheduler;

import kotlin.jvm.functions.Function1;
import u.s.c.i;

public final class SetClinicFragment extends SelectClinicFragment implements SetClinicView {

  @NotNull @Override
  public Presenter createPresenter(@Nullable Serializable state) {
      ServiceLocator serviceLocator = App.getDiContainer();
      FragmentActivity activity = requireActivity();
      i.d(activity, "requireActivity()");
      // The user comes from the fragment argument EXTRA_USER; the presenter's args wrap this same
      // object, so the presenter's changes land on it.
      User user = (User) FragmentExtensionsKt.getArgument(this, "EXTRA_USER");
      i.e(activity, "activity");
      i.e(user, "user");
        BaseSelectClinicPresenter.State state1;
        // Only a state saved by the base clinic presenter is reused; anything else, including
        // null, starts the presenter fresh.
        if (state instanceof BaseSelectClinicPresenter.State) {
          state1 = (BaseSelectClinicPresenter.State) state;
        } else {
          state1 = null;
        }
        SetClinicPresenter.SetClinicArgs args = new SetClinicPresenter.SetClinicArgs(user);
        AppRouter router = serviceLocator.createVideoUiHelper(activity, null, null);
        FlowableUseCase<GetProfilesUseCase.GetProfilesArgs, List<NamedOption>> getClinicsAction =
                serviceLocator.createPatientsRepository();
        CompletableUseCase<UpdateProfileUseCase.UpdateProfileArgs> updateUserAction =
                serviceLocator.createAppointmentRepository();
        Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        i.d(scheduler, "Schedulers.io()");
        // The sync action runs on the RxJava io scheduler and uses the container's session config.
        SyncUserUseCase syncClinicAction = new SyncUserUseCase(scheduler, serviceLocator.getSessionConfig());
        CompletableUseCase<StartConsultUseCase.Args> registerUserAction = serviceLocator.createSessionRepository();
      return new SetClinicPresenter(state1, args, router, getClinicsAction, updateUserAction,
              syncClinicAction, registerUserAction);
  }

  @NotNull @Override
  public MaterialButton getSubmitButton() {
    // The cast holds because getBindingInflater supplies SetClinicBindingFactory, which produces
    // ButtonProgressBinding2. This accessor and the two below need the binding to have been
    // created from the fragment's view before they are called.
    ButtonProgressBinding2 bindings = (ButtonProgressBinding2) binding;
    i.c(bindings);
    MaterialButton materialButton = bindings.actionButton;
    i.d(materialButton, "binding.buttonSetClinicSave");
    return materialButton;
  }

  @NotNull @Override
  public ClinicFormBinding getInclBinding() {
      ButtonProgressBinding2 bindings = (ButtonProgressBinding2) binding;
      i.c(bindings);
      ClinicFormBinding clinicFormBinding = bindings.contentView;
      i.d(clinicFormBinding, "binding.includeSetClinic");
    return clinicFormBinding;
  }

  @NotNull @Override
  public ProgressBar getProgressBar() {
      ButtonProgressBinding2 bindings = (ButtonProgressBinding2) binding;
      i.c(bindings);
      ProgressBar progressBar = bindings.progressBar;
      i.d(progressBar, "binding.progressBarSetClinic");
    return progressBar;
  }

  public SetClinicFragment() {
    // Passes the layout whose views SetClinicBindingFactory looks up by id; the two must agree on
    // those ids.
    super(R.layout.fragment_set_clinic);
  }

  @NotNull
  @Override public Function1<View, ButtonProgressBinding2> getBindingInflater() {
    return SetClinicBindingFactory.INSTANCE;
  }

  @NotNull
  @Override
  public MvpView getUi() {
    return this;
  }

  @Override
  public void returnUser(@NotNull User user) {
    i.e(user, "user");
    // -1 is Activity.RESULT_OK; the user travels back under the EXTRA_USER key, the same key the
    // argument was read from.
    requireActivity().setResult(-1, new Intent().putExtra("EXTRA_USER", user));
  }
}
