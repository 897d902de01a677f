/*
 * Forwards each focus change on the old-password field to the fragment's presenter, passing the
 * focus flag and the field's current text.
 */
package app.garvavo.client.ui.settings.profile.email;

import android.view.View;
import android.widget.EditText;

public final class EditPassFocusListener implements View.OnFocusChangeListener {
  public final EditText editText;
  public final EditPassFragment fragment;

  public EditPassFocusListener(final EditText editText, EditPassFragment fragment) {
    this.editText = editText;
    this.fragment = fragment;
  }

  /**
   * The presenter is fetched from the fragment on every event rather than stored, and it must
   * implement EditPassListener or the cast throws.
   */
  @Override public final void onFocusChange(View view, boolean hasFocus) {
    ((EditPassListener)fragment.getPresenter()).onPasswordFieldChanged(hasFocus, this.editText.getText().toString());
  }
}
