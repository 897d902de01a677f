package com.pelnerel.garvavo.widget;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Holds an input method manager and a field so that a request to show the soft keyboard for that
 * field can be posted and run later, as PinCode.showKeyboard does.
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final EditText editText;

    public ShowKeyboardRunnable(InputMethodManager inputMethodManager, EditText editText) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = this.inputMethodManager;
        // The manager is null when the system service lookup found none; then nothing is shown.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.editText, 0);
        }
    }
}
