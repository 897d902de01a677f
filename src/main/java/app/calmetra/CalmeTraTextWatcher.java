/*
 * Sends the full text of the login field to the presenter after each edit; the before-change and
 * on-change callbacks do nothing.
 */
package app.calmetra;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class CalmeTraTextWatcher implements TextWatcher {
    public final EditText editText;
    public final CalmeTraFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public CalmeTraTextWatcher(EditText editText, CalmeTraFragment fragment) {
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole field is read rather than the edited span, so the presenter always checks the
        // complete login.
        String obj = editText.getText().toString();

        ((CalmeTraPresenter) fragment.getPresenter()).onLoginChanged(obj);
    }
}
