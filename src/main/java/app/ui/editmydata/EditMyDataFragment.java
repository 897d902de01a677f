/*
 * Screen for editing the user's personal data on top of the shared my-data form base. It builds an
 * EditMyDataPresenter from the user in the EXTRA_USER argument and any restored FormState. It adds
 * date-of-birth and name validators given the IO scheduler, plus an update action from the service
 * locator. The base reaches the nested form, submit button and progress bar through the getters
 * here. After a successful save, returnUser hands the updated user back as the activity result and
 * to the target fragment, if one is set.
 */
package app.ui.editmydata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.binding.ButtonProgressBinding3;
import app.ui.binding.MyDataFormBinding;
import garvavo.profile.validation.UpdateProfileUseCase.UpdateProfileArgs;
import garvavo.profile.validation.ValidateDateOfBirthUseCase;
import garvavo.profile.validation.ValidateDateOfBirthUseCase.DateArgs;
import garvavo.profile.validation.ValidateDateOfBirthUseCase.DateOfBirthResult;
import garvavo.profile.validation.ValidateNameUseCase;
import garvavo.profile.validation.ValidateNameUseCase.NameArgs;
import garvavo.profile.validation.ValidateNameUseCase.NameValidationResult;
import app.model.User;
import app.navigation.AppRouter;
import app.mydata.ui.BaseMyDataFragment;
import app.mydata.ui.UserFormPresenter;
import app.mydata.ui.UserFormPresenter.FormState;
import app.ui.args.FragmentExtensionsKt;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;

public final class EditMyDataFragment extends BaseMyDataFragment implements EditMyDataListener {

  public EditMyDataFragment() {
    super(R.layout.fragment_edit_my_data);
  }

  @Override public @NotNull Function1<View, ButtonProgressBinding3> getBindingInflater() {
    return EditMyDataBinder.INSTANCE;
  }

  @Override public @NotNull Presenter createPresenter(Serializable state) {
    ServiceLocator serviceLocator = App.getDiContainer();
    FragmentActivity activity = requireActivity();
    AppRouter router = serviceLocator.createVideoUiHelper(activity, null, getId());

    // The user argument goes into the form args; it is the object the presenter later changes and
    // returns.
    User user = (User) FragmentExtensionsKt.getArgument(this, "EXTRA_USER");
    // A saved state of any other type, or no state, yields null instead of a failed cast.
    FormState editMyDataState = (state instanceof FormState) ? (FormState) state : null;

    UserFormPresenter.FormArgs arg = new UserFormPresenter.FormArgs(user);

    // Both validators are built here rather than taken from the locator, and each is given the IO
    // scheduler.
    FlowableUseCase<DateArgs, DateOfBirthResult> parseDateAction =
        new ValidateDateOfBirthUseCase(Schedulers.io());
    FlowableUseCase<NameArgs, NameValidationResult> checkIsValidNamesAction =
        new ValidateNameUseCase(Schedulers.io());
    CompletableUseCase<UpdateProfileArgs> updateUserAction = serviceLocator.createAppointmentRepository();

    return new EditMyDataPresenter(editMyDataState, arg, router, parseDateAction, checkIsValidNamesAction, updateUserAction);
  }

  @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    FragmentExtensionsKt.setActionBarTitle(this, R.string.edit_my_data_title);
  }

  @Override public @NotNull MvpView getUi() {
    return this;
  }

  /**
   * Returns the nested form binding, not the outer one, so the base reaches the form's own fields
   * through it.
   */
  @Override public MyDataFormBinding getBinding() {
    return ((ButtonProgressBinding3) this.binding).contentView;
  }

  @Override public MaterialButton getSubmitButton() {
    return ((ButtonProgressBinding3) this.binding).button;
  }

  @Override public ProgressBar getProgressBar() {
    return ((ButtonProgressBinding3) this.binding).progressBar;
  }

  @Override public void returnUser(@NotNull User user) {
    final Intent intent = new Intent();
    // Uses the same key as the incoming argument, so a caller reads the result back with
    // EXTRA_USER.
    intent.putExtra("EXTRA_USER", user);
    // The result is set on the activity and, below, also delivered directly to a target fragment,
    // so a caller of either kind receives it.
    requireActivity().setResult(Activity.RESULT_OK, intent);
    final Fragment fragment = getTargetFragment();
    // Without a target fragment, only the activity result is set.
    if (fragment != null) fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
  }

}
