/*
 * Forwards focus changes on the login and password fields to the presenter's validators. The
 * selector chooses which field the listener serves, and observer gives access to the activity.
 */
package com.pelnerel.garvavo.screens.login;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int selector;
    /**
     * Held as Object and cast to EditText on each call, so a value of another type fails with
     * ClassCastException when focus changes.
     */
    public final Object editText;
    public final Object observer;

    public FocusChangeListener(int s, Object e, Object o) {
        selector = s;
        editText = e;
        observer = o;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        LoginActivity activity;
        // b is true when the field gains focus and is passed along with the field's current text.
        // Selectors other than 0 and 1 throw a NullPointerException through throw null.
        switch (selector) {
            case 0:
                activity = ((LoginLifecycleObserver) observer).activity;
                LoginActivity.loginViewOf(activity)
                    .validateLogin(b, ((EditText) editText).getText().toString());
                break;
            case 1:
                activity = ((LoginLifecycleObserver) observer).activity;
                LoginActivity.loginViewOf(activity)
                    .validatePassword(b, ((EditText) editText).getText().toString());
                break;
            default: throw null;
        }
    }
}
