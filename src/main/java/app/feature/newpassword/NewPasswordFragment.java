/*
 * Base screen for the new-password form: it wires the two password inputs and the submit button to
 * the presenter and renders what the presenter pushes back through NewPasswordView. Focus changes
 * and text edits on both fields reach the presenter with the current text, so validation runs on
 * every keystroke and focus change. Field states become error texts on the TextInputLayouts,
 * submit errors appear in a dialog tagged DLG_CREATE_PASS_ERROR, and subclasses supply the
 * bindings, button, hint and progress bar.
 */
package app.feature.newpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.state.UnexpectedStateException;
import app.ui.args.FragmentExtensionsKt;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.NewPasswordBinding;
import app.ui.dialog.DialogAction;
import app.common.DialogHelper;
import app.ui.dialog.MessageDialogFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import mts2doc.garvavo.R;

public abstract class NewPasswordFragment<
        UI extends NewPasswordView,
        PRESENTER extends NewPasswordPresenter<UI>,
        BINDING extends ViewBinding
        > extends BaseComponentFragment<UI, PRESENTER, BINDING> implements NewPasswordView {

    public abstract NewPasswordBinding getInclBinding();

    public NewPasswordFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Static accessor used by the listener and watcher classes; casts the component's presenter to
     * NewPasswordPresenter.
     */
    public static final NewPasswordPresenter presenterOf(NewPasswordFragment fragment) {
        return (NewPasswordPresenter) fragment.getPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentExtensionsKt.setActionBarTitle(this, R.string.restore_pass_new_pass_title);
        // The click only forwards to the presenter; whether the button is enabled is driven
        // through setSubmitEnabled.
        getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenterOf(NewPasswordFragment.this).submitNewPassword();
            }
        });
        TextInputLayout textInputLayout = this.getInclBinding().enterNewPassLayout;
        EditText editText = textInputLayout.getEditText();
        // getEditText returns null when the layout has no inner EditText, and that field then gets
        // no listeners.
        if (editText != null) {
            // Index 0 selects the new-password handler in FocusChangeListener, and the watcher
            // reports the same field on every edit.
            editText.setOnFocusChangeListener(new FocusChangeListener(0, editText, this));
            editText.addTextChangedListener(new PasswordTextWatcher(editText, this));
        }

        TextInputLayout textInputLayout1 = this.getInclBinding().repeatPassLayout;
        EditText editText1 = textInputLayout1.getEditText();
        if (editText1 != null) {
            // Index 1 routes focus changes of the repeat field to onRepeatPasswordChanged.
            editText1.setOnFocusChangeListener(new FocusChangeListener(1, editText1, this));
            editText1.addTextChangedListener(new RepeatPasswordTextWatcher(editText1, this));
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // This tag is the one onDialogAction checks to recognise this dialog's buttons.
        DialogHelper.showMessageDialog(this.getComponent(), throwable, false, "DLG_CREATE_PASS_ERROR");
    }

    @Override
    public void showRepeatFieldState(FieldState fieldState) {
        TextInputLayout repeatPassLayout = this.getInclBinding().repeatPassLayout;
        this.applyFieldError(fieldState, repeatPassLayout);
    }

    @Override
    public void showEnterFieldState(FieldState fieldState) {
        TextInputLayout enterNewPasswordLayout = this.getInclBinding().enterNewPassLayout;
        this.applyFieldError(fieldState, enterNewPasswordLayout);
    }

    @Override
    public void setHintVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden hint takes no layout space.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        getHintView().setVisibility(visibility);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Along with the progress bar, both input layouts are disabled while loading;
        // setLoading(false) re-enables them.
        getProgressBar().setVisibility(isLoading ? View.VISIBLE : View.GONE);
        TextInputLayout textInputLayout = getInclBinding().enterNewPassLayout;
        textInputLayout.setEnabled(!isLoading);
        TextInputLayout textInputLayout1 = getInclBinding().repeatPassLayout;
        textInputLayout1.setEnabled(!isLoading);
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        getSubmitButton().setEnabled(isEnabled);
    }

    public abstract MaterialButton getSubmitButton();

    public abstract TextView getHintView();

    public abstract ProgressBar getProgressBar();

    /**
     * Valid clears the error with null, each other state maps to one string resource, and a
     * FieldState subclass without a branch here throws NoWhenBranchMatchedException.
     */
    public final void applyFieldError(FieldState fieldState, TextInputLayout textInputLayout) {
        int message;
        String newError;
        if (fieldState instanceof FieldState.Valid) {
            newError = null;
        } else {
            if (fieldState instanceof FieldState.Required) {
                message = R.string.general_required_field;
            } else if (fieldState instanceof FieldState.TooShort) {
                message = R.string.general_short_password;
            } else if (fieldState instanceof FieldState.Invalid) {
                message = R.string.general_invalid_password;
            } else if (fieldState instanceof FieldState.RepeatMismatch) {
                message = R.string.register_wrong_repeat_password;
            } else if (fieldState instanceof FieldState.WrongOldPassword) {
                message = R.string.change_pass_invalid_old_pass;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            newError = this.getString(message);
        }
        // setError runs only when the text differs, so identical states repeated on each keystroke
        // leave the layout untouched.
        if (!Intrinsics.areEqual(textInputLayout.getError(), newError)) {
            textInputLayout.setError(newError);
        }
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        try {
            String tag = dialogFragment.getTag();
            // Only a non-null tag passing both the hash test and equality with
            // "DLG_CREATE_PASS_ERROR" is handled here; other dialogs go to the base class.
            if (tag != null && tag.hashCode() == 360346589 && tag.equals("DLG_CREATE_PASS_ERROR")) {
                // Dismiss is the only button this error dialog expects; any other raises
                // UnexpectedStateException.
                if (Intrinsics.areEqual(whichButton, DialogAction.Dismiss.instance)) {
                    DialogHelper.dismissDialog(this);
                } else {
                    throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
                }
            } else {
                super.onDialogAction(dialogFragment, whichButton);
            }
        } catch (Throwable throwable) {
            // Whatever was caught, checked or not, is rethrown unchanged through sneakyThrow, so
            // the caller sees the original exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
