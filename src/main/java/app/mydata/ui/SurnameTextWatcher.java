package app.mydata.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * After every change, sends the surname field's full text and whether it has focus to
 * presenter.validateSurname. The FieldFocusListener with index 0 covers focus changes for the same
 * field.
 */
public final class SurnameTextWatcher implements TextWatcher {
    public final EditText editText;
    public final BaseMyDataFragment fragment;

    public SurnameTextWatcher(EditText editText, BaseMyDataFragment baseMyDataFragment) {
        this.editText = editText;
        this.fragment = baseMyDataFragment;
    }

    public void afterTextChanged(Editable editable) {
        BaseMyDataFragment.access$getPresenter$p(this.fragment).validateSurname(this.editText.hasFocus(), this.editText.getText().toString());
    }

    /**
     * Only the text after the change is used; these two callbacks are empty.
     */
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
