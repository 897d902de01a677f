/*
 * One focus listener serves the three registration inputs, picked by index. On each focus gain or
 * loss it reads that field's current text and reports it, with the new focus state, to the
 * matching presenter method. The form and owner are stored as Object and cast on use, so they must
 * be a ConsultFormBinding and a RegisterStepFragment.
 */
package auth.register.phone;

import android.view.View;
import android.widget.EditText;

import app.ui.binding.ConsultFormBinding;

public final class RegisterFocusListener implements View.OnFocusChangeListener {
  public final int index;

  public final Object form;

  public final Object owner;

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    // 0 — телефон, 1 — пароль, 2 — повтор пароля
    switch (this.index) {
      case 0: {
        RegisterStepPresenter presenter = RegisterStepFragment.presenterOf((RegisterStepFragment) this.owner);
        EditText editText = ((ConsultFormBinding) this.form).phoneLayout.getEditText();
        String phoneNumber = String.valueOf(editText != null ? editText.getText() : null);

        presenter.onPhoneChanged(hasFocus, phoneNumber);
        break;
      }
      case 1: {
        RegisterStepPresenter presenter = RegisterStepFragment.presenterOf((RegisterStepFragment) this.owner);
        // The password is read from the binding's nameLayout, the same layout PassTextWatcher
        // reads.
        EditText editText = ((ConsultFormBinding) this.form).nameLayout.getEditText();
        String password = String.valueOf(editText != null ? editText.getText() : null);

        presenter.onPassChanged(hasFocus, password);
        break;
      }
      case 2: {
        RegisterStepPresenter presenter = RegisterStepFragment.presenterOf((RegisterStepFragment) this.owner);
        // The repeated password is read from emailLayout.
        EditText editText = ((ConsultFormBinding) this.form).emailLayout.getEditText();
        String repeatPassword = String.valueOf(editText != null ? editText.getText() : null);

        presenter.onRepeatPassChanged(hasFocus, repeatPassword);
        break;
      }
      default:
        // An index outside 0 to 2 throws a NullPointerException.
        throw null;
    }
  }

  public RegisterFocusListener(int index, Object form, Object owner) {
    this.index = index;
    this.form = form;
    this.owner = owner;
  }
}
