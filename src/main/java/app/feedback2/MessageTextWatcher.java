/*
 * Forwards every edit of the message field to the presenter once the change is applied, passing
 * whether the field has focus at that moment and its full current text.
 */
package app.feedback2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class MessageTextWatcher implements TextWatcher {
    public final EditText editText;
    public final FeedbackFragment fragment;

    public MessageTextWatcher(EditText editText, FeedbackFragment fragment) {
        this.editText = editText;
        this.fragment = fragment;
    }

    /**
     * The two in-progress callbacks stay empty, so only finished edits reach onMessageChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FeedbackFragment.presenterOf(this.fragment).onMessageChanged(this.editText.hasFocus(), this.editText.getText().toString());
    }
}
