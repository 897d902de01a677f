/*
 * Revalidates the password field after every text change by passing its focus state and full
 * current text to the presenter's validatePassword.
 */
package com.pelnerel.garvavo.screens.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class PassTextWatcher implements TextWatcher {
    public final EditText editText;
    public final LoginLifecycleObserver observer;

    public PassTextWatcher(EditText e, LoginLifecycleObserver o) {
        editText = e;
        observer = o;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only this callback acts, because the other two are empty. Validation therefore sees each
        // change once it is complete, reading the whole text rather than the changed range.
        LoginActivity.loginViewOf(observer.activity)
            .validatePassword(editText.hasFocus(), editText.getText().toString());
    }
}
