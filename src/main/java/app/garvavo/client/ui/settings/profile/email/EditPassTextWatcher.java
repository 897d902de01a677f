/*
 * Sends the old-password text to the presenter after every edit, together with whether the field
 * currently has focus.
 */
package app.garvavo.client.ui.settings.profile.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditPassTextWatcher implements TextWatcher {
  public final EditText editText;
  public final EditPassFragment fragment;

  public EditPassTextWatcher(final EditText editText, EditPassFragment fragment) {
    this.editText = editText;
    this.fragment = fragment;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // nothing to do
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // nothing to do
  }

  /**
   * Passes editText.hasFocus() rather than a fixed true. A change made while the field is
   * unfocused therefore arrives as a blur, and the presenter then switches on error display.
   */
  @Override public void afterTextChanged(Editable editable) {
    ((EditPassListener)fragment.getPresenter()).onPasswordFieldChanged(editText.hasFocus(), this.editText.getText().toString());
  }

}
