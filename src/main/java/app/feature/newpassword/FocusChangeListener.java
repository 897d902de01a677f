/*
 * Relays a focus change on one of the two password inputs to the presenter, together with that
 * input's current text. The editText and fragment fields are held as Object and cast only when an
 * event arrives.
 */
package app.feature.newpassword;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object editText;
    public final Object fragment;
    public final int index;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Index 0 routes to the new-password handler and index 1 to the repeat handler; any other
        // index reaches throw null, which raises a NullPointerException.
        switch (this.index) {
            case 0: {
                NewPasswordFragment.presenterOf((NewPasswordFragment) this.fragment).onPasswordChanged(hasFocus, ((EditText) this.editText).getText().toString());
            }
            break;
            case 1: {
                NewPasswordFragment.presenterOf((NewPasswordFragment) this.fragment).onRepeatPasswordChanged(hasFocus, ((EditText) this.editText).getText().toString());
            }
            break;
            default: {
                throw null;
            }
        }
    }

    public FocusChangeListener(int index, Object editText, Object newPasswordFragment) {
        this.index = index;
        this.editText = editText;
        this.fragment = newPasswordFragment;
    }
}
