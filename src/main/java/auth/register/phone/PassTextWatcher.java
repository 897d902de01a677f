/*
 * Forwards every edit of the password field to the presenter's onPassChanged, together with
 * whether the field has focus right now.
 */
package auth.register.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.binding.ConsultFormBinding;

public final class PassTextWatcher implements TextWatcher {
  public final EditText editText;

  public final ConsultFormBinding form;

  public final RegisterStepFragment owner;

  @Override
  public void afterTextChanged(Editable s) {
    // The presenter is fetched through the owner on each edit, so the watcher holds no reference
    // to it.
    RegisterStepPresenter presenter = RegisterStepFragment.presenterOf(this.owner);
    boolean hasFocus = this.editText.hasFocus();
    EditText passEditText = this.form.nameLayout.getEditText();
    // The text is read from the binding's nameLayout rather than from s; if that layout has no
    // EditText, String.valueOf turns null into the text "null".
    presenter.onPassChanged(hasFocus, String.valueOf(passEditText != null ? passEditText.getText() : null));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  public PassTextWatcher(EditText editText, ConsultFormBinding form, RegisterStepFragment owner) {
    this.editText = editText;
    this.form = form;
    this.owner = owner;
  }
}
