/*
 * Forwards the email field's full text to the fragment's presenter after every edit, so validation
 * runs on each change.
 */
package app.ui.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmailTextWatcher implements TextWatcher {
    public final EditText editText;
    public final EmailFragment fragment;

    public EmailTextWatcher(EditText editText, EmailFragment emailFragment) {
        this.editText = editText;
        this.fragment = emailFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EmailFragment emailFragment = this.fragment;
        EmailPresenter emailPresenter = (EmailPresenter) emailFragment.getPresenter();
        // Sends the whole current text, not just the changed span; the presenter disposes the
        // previous check before starting one for this value.
        String email = this.editText.getText().toString();
        emailPresenter.onEmailChanged(email);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
