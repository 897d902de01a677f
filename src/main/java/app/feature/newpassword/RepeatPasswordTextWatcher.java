/*
 * Forwards every edit of the repeat field to the presenter's onRepeatPasswordChanged with the
 * field's focus and full text, so the match is rechecked on each keystroke.
 */
package app.feature.newpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class RepeatPasswordTextWatcher implements TextWatcher {

    public final EditText editText;
    public final NewPasswordFragment fragment;

    public RepeatPasswordTextWatcher(EditText editText, NewPasswordFragment passFragment) {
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
        // Passing hasFocus means edits made while the field has focus update the text without
        // marking the field touched.
        NewPasswordFragment.presenterOf(fragment).onRepeatPasswordChanged(editText.hasFocus(), editText.getText().toString());
    }
}
