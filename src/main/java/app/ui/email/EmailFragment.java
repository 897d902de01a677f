/*
 * Base screen for entering an email address. It wires the input field and submit button to an
 * EmailPresenter and renders what the presenter reports back through EmailView. Edits flow through
 * EmailTextWatcher into onEmailChanged, and the submit click goes to onSubmitClicked. The
 * presenter answers with onEmailStateChanged, setLoading, showEmailError or showError. Subclasses
 * supply the layout id, the included binding, the progress bar and the submit button, and the
 * error dialog tagged DLG_CHECK_EMAIL_ERROR is handled here by closing the screen.
 */
package app.ui.email;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.common.DialogHelper;
import app.model.User;
import app.state.UnexpectedStateException;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.MyDataEmailBinding;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;

import mts2doc.garvavo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import u.s.c.i;

public abstract class EmailFragment<
        UI extends EmailView,
        PRESENTER extends EmailPresenter<UI>,
        BINDING extends androidx.viewbinding.ViewBinding
>
        extends BaseComponentFragment<UI, PRESENTER, BINDING> implements EmailView {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final <
                UI extends EmailView,
                PRESENTER extends EmailPresenter<UI>,
                BINDING extends androidx.viewbinding.ViewBinding
        >
        EmailFragment<UI, PRESENTER, BINDING> newInstance(EmailFragment<UI, PRESENTER, BINDING> emailFragment, User user) {
            i.e(emailFragment, "fragment");
            // Stores the user under EXTRA_USER in the fragment's arguments and returns the same
            // fragment instance, so callers pass in an already built subclass.
            emailFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("EXTRA_USER", user)));
            return emailFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public EmailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onDialogAction(MessageDialogFragment messageDialogFragment, DialogAction dialogAction) {
        try {
            i.e(messageDialogFragment, "dialogFragment");
            i.e(dialogAction, "whichButton");
            String tag = messageDialogFragment.getTag();
            // Only the check-email error dialog is handled here; a null tag or any other tag goes
            // to the base handler.
            if (tag == null || tag.hashCode() != -238742770 || !tag.equals("DLG_CHECK_EMAIL_ERROR")) {
                super.onDialogAction(messageDialogFragment, dialogAction);
            } else if (i.a(dialogAction, DialogAction.Dismiss.INSTANCE)) {
                DialogHelper.close(this);
            } else {
                // That dialog is expected to offer only dismissal, so any other action is treated
                // as a broken state.
                throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
            }
        } catch (Throwable throwable) {
            // Any throwable from the handler is rethrown unchanged through rethrow, which lets
            // checked exceptions escape without a throws clause.
            throw rethrow(throwable);
        }
    }

    public abstract MyDataEmailBinding getInclBinding();
    public abstract ProgressBar getProgressBar();
    public abstract MaterialButton getSubmitButton();

    @Override
    public void onEmailStateChanged(EmailState emailState) {
        i.e(emailState, "state");
        // Submit is clickable only while the last reported state is Valid; Invalid, Verified and
        // Registered all disable it.
        getSubmitButton().setEnabled(emailState instanceof EmailState.Valid);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);

        TextInputLayout textInputLayout = getInclBinding().emailLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataEmail");
        EditText editText = textInputLayout.getEditText();

        // No watcher is attached when the layout has no EditText, and then edits do not reach the
        // presenter.
        if (editText != null) {
            editText.addTextChangedListener(new EmailTextWatcher(editText, this));
        }

        // The click passes no text; the presenter submits the email it saved from the last Valid
        // result.
        getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmailFragment<UI, PRESENTER, BINDING> emailFragment = EmailFragment.this;
                EmailPresenter emailPresenter = (EmailPresenter) emailFragment.getPresenter();
                emailPresenter.onSubmitClicked();
            }
        });
    }

    @Override // app.ui.email.EmailView
    public void setEmail(String email) {
        i.e(email, "email");
        TextInputLayout textInputLayout = getInclBinding().emailLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataEmail");
        EditText editText = textInputLayout.getEditText();
        // Setting the text fires the attached EmailTextWatcher, which runs validation again for
        // the new value.
        if (editText != null) {
            editText.setText(email);
        }
    }

    @Override // app.ui.email.EmailView
    public void setLoading(boolean loading) {
        // While a check runs, the button and the input are disabled and the progress bar is
        // visible; GONE hides it without keeping its space.
        getSubmitButton().setEnabled(!loading);
        getProgressBar().setVisibility(loading ? View.VISIBLE : View.GONE);

        TextInputLayout textInputLayout = getInclBinding().emailLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataEmail");
        textInputLayout.setEnabled(!loading);
    }

    @Override // app.ui.email.EmailView
    public void showEmailError(EmailState emailState) {
        String error;
        i.e(emailState, "state");

        // Valid maps to null, which clears any error under the field; each other state picks its
        // own message.
        if (emailState instanceof EmailState.Valid) {
            error = null;
        } else if (emailState instanceof EmailState.Invalid) {
            error = getString(R.string.my_data_email_wrong_email);
        } else if (emailState instanceof EmailState.Verified) {
            error = getString(R.string.my_data_email_verified);
        } else if (emailState instanceof EmailState.Registered) {
            error = getString(R.string.my_data_email_registered);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }

        TextInputLayout textInputLayout = getInclBinding().emailLayout;
        i.d(textInputLayout, "inclBinding.textInputLayoutMyDataEmail");

        // The error is set only when it differs from the current one, so repeated calls with the
        // same state leave the layout untouched.
        if (!i.a(textInputLayout.getError(), error)) {
            TextInputLayout textInputLayout2 = getInclBinding().emailLayout;
            i.d(textInputLayout2, "inclBinding.textInputLayoutMyDataEmail");
            textInputLayout2.setError(error);
        }
    }

    @Override // app.ui.email.EmailView
    public void showError(Throwable exception) {
        i.e(exception, "exception");
        DialogHelper.showErrorDialog(getComponent(), exception, false, "DLG_CHECK_EMAIL_ERROR");
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
