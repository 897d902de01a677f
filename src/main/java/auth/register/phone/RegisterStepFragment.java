/*
 * Runs the registration step screen. It builds its presenter from the service locator and wires
 * focus, text and click listeners so that every user input reaches the presenter. It then draws
 * each RegisterStepState the presenter sends back through renderState. Field results arrive as
 * FieldState values and become error texts on the matching TextInputLayout. An ErrorState opens a
 * dialog tagged DLG_SIGN_UP_ERROR, and dismissing that dialog closes the screen in onDialogAction.
 * Listeners fetch the presenter through presenterOf when an event fires instead of keeping it.
 */
package auth.register.phone;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.ConsultFormBinding;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.garvavo.validation.PhoneCheckUseCase;
import app.garvavo.validation.PasswordValidationUseCase.PasswordArgs;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatArgs;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatResult;
import app.navigation.AppRouter;
import app.common.DialogHelper;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

public final class RegisterStepFragment extends BaseComponentFragment implements RegisterStepView {

  public RegisterStepFragment() {
    super(R.layout.fragment_register_step);
  }

  @Override
  public Function1<View, ConsultFormBinding> getBindingInflater() {
    // The shared binder casts the root view to ConstraintLayout, so this layout's root must be
    // one.
    return FragmentRegisterStepBinder.INSTANCE;
  }

  @Override
  public MvpView getUi() {
    return this;
  }

  @Override
  public Presenter createPresenter(Serializable savedInstanceState) {
    ServiceLocator diContainer = App.getDiContainer();
    FragmentActivity activity = requireActivity();
    int containerId = getId();

    // A saved value of any other type, or null, gives null, so the presenter starts without
    // restored state.
    RegisterPresenter.RegisterState registerState = savedInstanceState instanceof RegisterPresenter.RegisterState
        ? (RegisterPresenter.RegisterState) savedInstanceState
        : null;
    RegisterPresenter.RegisterAction inputValidator = new RegisterPresenter.RegisterAction();
    // The router is built for this activity and for this fragment's own container id.
    AppRouter router = diContainer.createRouter(activity, null, containerId);
    FlowableUseCase<PhoneFormatArgs, PhoneFormatResult> phoneFormatUseCase = diContainer.getPhoneFormatUseCase();
    FlowableUseCase<PasswordArgs, PasswordResult> passwordValidationUseCase = diContainer.getPasswordValidationUseCase();
    Scheduler ioScheduler = Schedulers.io();
    GarvavoBackendHelper backendHelper = diContainer.getBackendHelper();
    // Phone checks run on the RxJava io scheduler and go through the backend helper.
    PhoneCheckUseCase phoneCheckUseCase = new PhoneCheckUseCase(ioScheduler, backendHelper);

    return new RegisterPresenter(registerState, inputValidator, router, phoneFormatUseCase, passwordValidationUseCase, phoneCheckUseCase);
  }

  @Override
  public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
    String tag = dialogFragment.getTag();
    // Only the sign-up error dialog is handled here; every other tag goes to the base class.
    if ("DLG_SIGN_UP_ERROR".equals(tag)) {
      // That dialog is opened by renderState's ErrorState branch; any button other than Dismiss is
      // treated as an impossible state.
      if (!Objects.equals(whichButton, DialogAction.Dismiss.INSTANCE)) {
        throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
      }

      // Dismissing the error closes the whole registration screen.
      DialogHelper.closeScreen(this);
    } else {
      super.onDialogAction(dialogFragment, whichButton);
    }
  }

  @Override // RegisterStepView
  public void renderState(RegisterStepState state) {
    // Each state changes one part of the screen; a state type not listed here is ignored.
    ConsultFormBinding binding = (ConsultFormBinding) this.binding;

    if (state instanceof RegisterStepState.PhoneFieldState) {
      showFieldError(((RegisterStepState.PhoneFieldState) state).fieldState, binding.phoneLayout);
    } else if (state instanceof RegisterStepState.PassFieldState) {
      // Password errors show on nameLayout and repeat-password errors on emailLayout, the same
      // layouts the listeners read from.
      showFieldError(((RegisterStepState.PassFieldState) state).fieldState, binding.nameLayout);
    } else if (state instanceof RegisterStepState.RepeatPassFieldState) {
      showFieldError(((RegisterStepState.RepeatPassFieldState) state).fieldState, binding.emailLayout);
    } else if (state instanceof RegisterStepState.ButtonEnabledState) {
      binding.continueButton.setEnabled(((RegisterStepState.ButtonEnabledState) state).enabled);
    } else if (state instanceof RegisterStepState.ProgressState) {
      binding.progressBar.setVisibility(((RegisterStepState.ProgressState) state).visible ? View.VISIBLE : View.GONE);
    } else if (state instanceof RegisterStepState.FieldsEnabledState) {
      // The three inputs and the consent box are switched together; the continue button is driven
      // on its own by ButtonEnabledState.
      boolean enabled = ((RegisterStepState.FieldsEnabledState) state).enabled;
      binding.emailInput.setEnabled(enabled);
      binding.nameInput.setEnabled(enabled);
      binding.phoneInput.setEnabled(enabled);
      binding.consentCheckBox.setEnabled(enabled);
    } else if (state instanceof RegisterStepState.ErrorState) {
      // This tag ties the dialog to the handling in onDialogAction.
      DialogHelper.showErrorDialog(getComponent(), ((RegisterStepState.ErrorState) state).exception, false, "DLG_SIGN_UP_ERROR");
    }
  }

  /**
   * Changes a field's error only when the shown text would differ: Valid clears an existing error,
   * and each Invalid reason maps to a string resource. For example, ShortPassword on a field
   * already showing that text returns without calling setError. Valid on a field with no error
   * also returns early.
   */
  public final void showFieldError(FieldState fieldState, TextInputLayout fieldLayout) {
    String error;
    if (fieldState instanceof FieldState.Valid) {
      // Избегаем лишних обновлений ошибки поля
      if (fieldLayout.getError() == null) {
        return;
      }
      error = null;
    } else {
      // A FieldState that is neither Valid nor Invalid leaves the field untouched.
      if (!(fieldState instanceof FieldState.Invalid)) {
        return;
      }

      int errorRes;
      if (fieldState instanceof FieldState.Invalid.RequiredField) {
        errorRes = R.string.general_required_field;
      } else if (fieldState instanceof FieldState.Invalid.ShortPassword) {
        errorRes = R.string.general_short_password;
      } else if (fieldState instanceof FieldState.Invalid.InvalidPassword) {
        errorRes = R.string.general_invalid_password;
      } else if (fieldState instanceof FieldState.Invalid.RepeatPasswordMismatch) {
        errorRes = R.string.register_repeat_password_not_as_your_password;
      } else if (fieldState instanceof FieldState.Invalid.WrongPhone) {
        errorRes = R.string.register_wrong_phone_number;
      } else if (fieldState instanceof FieldState.Invalid.PhoneRegistered) {
        errorRes = R.string.register_phone_registered;
      } else {
        // Reached by an Invalid subclass that has no branch above.
        throw new NoWhenBranchMatchedException();
      }

      error = getString(errorRes);
      // Избегаем лишних обновлений ошибки поля
      if (Objects.equals(fieldLayout.getError(), error)) {
        return;
      }
    }

    fieldLayout.setError(error);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ConsultFormBinding binding = (ConsultFormBinding) this.binding;

    // The errorText view acts as the sign-in link (index 0), and the continue button starts
    // sign-up (index 1).
    binding.errorText.setOnClickListener(new RegisterClickListener(0, this));
    binding.continueButton.setOnClickListener(new RegisterClickListener(1, this));
    EditText phoneEditText = binding.phoneLayout.getEditText();
    // Each field gets a focus listener and a text watcher, both reporting the same field to the
    // presenter; a layout without an EditText gets neither.
    if (phoneEditText != null) {
      phoneEditText.setOnFocusChangeListener(new RegisterFocusListener(0, binding, this));
      phoneEditText.addTextChangedListener(new PhoneTextWatcher(phoneEditText, binding, this));
    }
    EditText passEditText = binding.nameLayout.getEditText();
    if (passEditText != null) {
      passEditText.setOnFocusChangeListener(new RegisterFocusListener(1, binding, this));
      passEditText.addTextChangedListener(new PassTextWatcher(passEditText, binding, this));
    }
    EditText repeatPassEditText = binding.emailLayout.getEditText();
    if (repeatPassEditText != null) {
      repeatPassEditText.setOnFocusChangeListener(new RegisterFocusListener(2, binding, this));
      repeatPassEditText.addTextChangedListener(new RepeatPassTextWatcher(repeatPassEditText, binding, this));
    }
    // LinkMovementMethod makes links inside the consent text clickable, while checking the box
    // reports the new value to onTermsChanged.
    binding.consentCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    binding.consentCheckBox.setOnCheckedChangeListener((button, isChecked) ->
        presenterOf(this).onTermsChanged(isChecked));
  }

  /**
   * Casts the presenter kept by the base class; it must implement RegisterStepPresenter, or every
   * listener fails with ClassCastException.
   */
  public static final RegisterStepPresenter presenterOf(RegisterStepFragment fragment) {
    return (RegisterStepPresenter) fragment.getPresenter();
  }
}
