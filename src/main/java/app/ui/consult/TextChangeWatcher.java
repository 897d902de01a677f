/*
 * Text watcher that forwards the new text to the digit input on every change; the before and after
 * callbacks do nothing.
 */
package app.ui.consult;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    public final DigitInput listener;

    public TextChangeWatcher(DigitInput listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        listener.onTextChanged(text);
    }
}
