/*
 * Reports focus changes of one name field to the presenter. The index picks the validate method: 0
 * for surname, 1 for name, 2 for middle name, as BaseMyDataFragment assigns them.
 */
package app.mydata.ui;

import android.view.View;
import android.widget.EditText;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int index;
    /**
     * Both fields are stored as Object and cast on each focus change, so editText must be an
     * EditText and fragment a BaseMyDataFragment, or the cast throws.
     */
    public final Object editText;
    public final Object fragment;

    public FieldFocusListener(int index, Object editText, Object fragment) {
        this.index = index;
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        int index = this.index;
        if (index == 0) {
            BaseMyDataFragment.access$getPresenter$p((BaseMyDataFragment) this.fragment).validateSurname(focused, ((EditText) this.editText).getText().toString());
        } else if (index == 1) {
            BaseMyDataFragment.access$getPresenter$p((BaseMyDataFragment) this.fragment).validateName(focused, ((EditText) this.editText).getText().toString());
        } else if (index == 2) {
            BaseMyDataFragment.access$getPresenter$p((BaseMyDataFragment) this.fragment).validateMiddleName(focused, ((EditText) this.editText).getText().toString());
        } else {
            // Any index other than 0, 1 or 2 ends here with a NullPointerException.
            throw null;
        }
    }
}
