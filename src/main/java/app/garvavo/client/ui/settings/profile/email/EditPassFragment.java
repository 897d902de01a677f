/*
 * Screen for changing the password. It supplies its layout and the EditPassBinder inflater to the
 * shared new-password base, and builds an EditPassPresenter from the service locator. It also
 * exposes the bound views the base needs. After view state is restored, it hooks a focus listener
 * and a text watcher onto the old-password field, and both push the current text to the presenter
 * for checking. The presenter reports the result back through renderState, which shows it on that
 * field's layout.
 */
package app.garvavo.client.ui.settings.profile.email;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.binding.NewPasswordBinding;
import app.ui.binding.ProgressFormBinding;
import app.garvavo.account.ChangePasswordAction;
import app.garvavo.validation.PasswordValidationUseCase.PasswordArgs;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult;
import app.navigation.AppRouter;
import app.feature.newpassword.FieldState;
import app.feature.newpassword.NewPasswordFragment;
import app.garvavo.client.ui.settings.profile.email.EditPassPresenter.EditPassArgs;
import app.garvavo.client.ui.settings.profile.email.EditPassPresenter.EditPassState;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;

public final class EditPassFragment extends NewPasswordFragment implements EditPassView {

  public EditPassFragment() {
    super(R.layout.fragment_edit_pass);
  }

  @Override public @NotNull Function1<View, ProgressFormBinding> getBindingInflater() {
    return EditPassBinder.INSTANCE;
  }

  @Override public @NotNull Presenter createPresenter(Serializable state) {
    final ServiceLocator serviceLocator = App.getDiContainer();
    final FragmentActivity activity = requireActivity();
    // The router comes from the service locator and is tied to this activity and this fragment's
    // ID.
    final AppRouter router = serviceLocator.createVideoUiHelper(activity, null, getId());

    // A saved state of any other type, or no state, yields null instead of a failed cast.
    final EditPassState editPassState = (state instanceof EditPassState) ? (EditPassState) state : null;
    EditPassArgs args = new EditPassArgs();

    // Checks the typed old password; its results set the old-password field status in the
    // presenter.
    FlowableUseCase<PasswordArgs, PasswordResult> checkIsValidPasswordAction = serviceLocator.createDoctorDetailsRepository();
    // The change request is given the IO scheduler and the session config from the locator.
    ChangePasswordAction changePasswordAction = new ChangePasswordAction(Schedulers.io(), serviceLocator.getSessionConfig());

    return new EditPassPresenter(editPassState, args, router, checkIsValidPasswordAction, changePasswordAction);
  }

  @Override public @NotNull MvpView getUi() {
    return this;
  }

  @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // The cast assumes the base filled binding with the ProgressFormBinding produced by
    // EditPassBinder; the getters below rely on the same assumption.
    final ProgressFormBinding binding = (ProgressFormBinding) this.binding;
    final TextInputLayout layout = binding.emailLayout;
    EditText editText = layout.getEditText();
    // getEditText returns null when the layout holds no edit text; then no listeners are attached
    // and the presenter never receives old-password input.
    if (editText != null) {
      editText.setOnFocusChangeListener(new EditPassFocusListener(editText, this));
      editText.addTextChangedListener(new EditPassTextWatcher(editText, this));
    }
  }

  @Override public NewPasswordBinding getInclBinding() {
    return ((ProgressFormBinding) this.binding).contentHeader;
  }

  @Override public MaterialButton getSubmitButton() {
    return ((ProgressFormBinding) this.binding).submitButton;
  }

  @Override public TextView getHintView() {
    return ((ProgressFormBinding) this.binding).statusText;
  }

  @Override public ProgressBar getProgressBar() {
    return ((ProgressFormBinding) this.binding).progressBar;
  }

  /**
   * Only the old-password layout is updated; applyFieldError from the base shows the given state
   * on it.
   */
  @Override public void renderState(FieldState state) {
    ProgressFormBinding binding = ((ProgressFormBinding) this.binding);
    final TextInputLayout layout = binding.emailLayout;
    applyFieldError(state, layout);
  }

}
