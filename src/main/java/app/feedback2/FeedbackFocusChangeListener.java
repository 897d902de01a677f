/*
 * One focus listener class serves the three form fields, picked by index. Each focus gain or loss
 * is reported, with the field's current text, to the matching presenter callback.
 */
package app.feedback2;

import android.view.View;
import android.widget.EditText;

public final class FeedbackFocusChangeListener implements View.OnFocusChangeListener {
    public final int index;
    /**
     * Both references are held as Object and cast on each event, so anything other than an
     * EditText and a FeedbackFragment fails with ClassCastException at the first focus change.
     */
    public final Object editText;
    public final Object fragment;

    public FeedbackFocusChangeListener(int index, Object editText, Object fragment) {
        this.index = index;
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // 0: subject, 1: email, 2: message
        switch (this.index) {
            case 0:
                FeedbackFragment.presenterOf((FeedbackFragment) this.fragment).onSubjectChanged(hasFocus, ((EditText) this.editText).getText().toString());
                return;

            case 1:
                FeedbackFragment.presenterOf((FeedbackFragment) this.fragment).onEmailChanged(hasFocus, ((EditText) this.editText).getText().toString());
                return;

            case 2:
                FeedbackFragment.presenterOf((FeedbackFragment) this.fragment).onMessageChanged(hasFocus, ((EditText) this.editText).getText().toString());
                return;
        }
        // An index outside 0 to 2 reaches throw null and raises a NullPointerException.
        throw null;
    }
}
