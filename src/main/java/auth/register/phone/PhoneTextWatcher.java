/*
 * Forwards every edit of the phone field to the presenter's onPhoneChanged, together with whether
 * the field has focus right now.
 */
package auth.register.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.binding.ConsultFormBinding;

public final class PhoneTextWatcher implements TextWatcher {
  public final EditText editText;

  public final ConsultFormBinding form;

  public final RegisterStepFragment owner;

  @Override
  public void afterTextChanged(Editable s) {
    // Fetched through the owner on each edit, so it is whichever presenter the fragment holds at
    // that moment.
    RegisterStepPresenter presenter = RegisterStepFragment.presenterOf(this.owner);
    boolean hasFocus = this.editText.hasFocus();
    EditText phoneEditText = this.form.phoneLayout.getEditText();
    // The text comes from phoneLayout's EditText, not from s; without an EditText the string sent
    // is "null".
    presenter.onPhoneChanged(hasFocus, String.valueOf(phoneEditText != null ? phoneEditText.getText() : null));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  public PhoneTextWatcher(EditText editText, ConsultFormBinding form, RegisterStepFragment owner) {
    this.editText = editText;
    this.form = form;
    this.owner = owner;
  }
}
