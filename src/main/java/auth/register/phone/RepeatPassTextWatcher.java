/*
 * Forwards every edit of the repeat-password field to the presenter's onRepeatPassChanged,
 * together with whether the field has focus right now.
 */
package auth.register.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.binding.ConsultFormBinding;

public final class RepeatPassTextWatcher implements TextWatcher {
  public final EditText editText;

  public final ConsultFormBinding form;

  public final RegisterStepFragment owner;

  @Override
  public void afterTextChanged(Editable s) {
    // Looked up through the owner on every edit, so the watcher holds no presenter reference.
    RegisterStepPresenter presenter = RegisterStepFragment.presenterOf(this.owner);
    boolean hasFocus = this.editText.hasFocus();
    EditText repeatPassEditText = this.form.emailLayout.getEditText();
    // The text is taken from emailLayout's EditText rather than from s; if none exists,
    // String.valueOf gives the text "null".
    presenter.onRepeatPassChanged(hasFocus, String.valueOf(repeatPassEditText != null ? repeatPassEditText.getText() : null));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  public RepeatPassTextWatcher(EditText editText, ConsultFormBinding form, RegisterStepFragment owner) {
    this.editText = editText;
    this.form = form;
    this.owner = owner;
  }
}
