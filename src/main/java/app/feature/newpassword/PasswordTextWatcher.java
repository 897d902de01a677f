/*
 * Forwards every edit of the new-password field to the presenter's onPasswordChanged with the
 * field's current focus and full text; the before-change and on-change callbacks do nothing.
 */
package app.feature.newpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class PasswordTextWatcher implements TextWatcher {

    public final EditText editText;
    public final NewPasswordFragment fragment;

    public PasswordTextWatcher(EditText editText, NewPasswordFragment passFragment) {
        this.editText = editText;
        this.fragment = passFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the text from the EditText rather than the Editable argument; each edit restarts
        // the presenter's asynchronous check.
        NewPasswordFragment.presenterOf(fragment).onPasswordChanged(editText.hasFocus(), editText.getText().toString());
    }
}
