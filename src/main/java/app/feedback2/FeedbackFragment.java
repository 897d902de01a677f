/*
 * Feedback form screen. It builds a FeedbackPresenter from the service locator and the email
 * passed in its arguments, and binds the form through FeedbackFormBinder. Edits, focus changes and
 * send clicks on the fields are relayed to the presenter through FeedbackEvents. The presenter
 * drives the screen back through FeedbackView calls that toggle loading, enable submit, hide the
 * email group and set error texts for each field. A send failure shows a tagged error dialog, and
 * dismissing it navigates back.
 */
package app.feedback2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.ui.base.BaseComponentFragment;
import app.garvavo.feedback.SendFeedbackAction;
import garvavo.profile.validation.ValidateEmailUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.ui.binding.FieldGroupBinding;
import app.navigation.AppRouter;
import app.ui.common.ParentInterceptTouchListener;
import app.common.DialogHelper;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.state.UnexpectedStateException;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.ui.args.FragmentExtensionsKt;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mts2doc.garvavo.R;

public final class FeedbackFragment extends BaseComponentFragment implements FeedbackView {

    public FeedbackFragment() {
        super(R.layout.fragment_feedback);
    }

    @Override
    public Presenter createPresenter(Serializable state) {
        ServiceLocator serviceLocator = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        // requireArguments throws if the fragment has no arguments bundle; a missing EMAIL_ARGS
        // key gives a null email.
        String email = requireArguments().getString("EMAIL_ARGS");
        FeedbackPresenter.FeedbackState savedState = state instanceof FeedbackPresenter.FeedbackState ? (FeedbackPresenter.FeedbackState) state : null;
        FeedbackPresenter.FeedbackArgs args = new FeedbackPresenter.FeedbackArgs(email);
        AppRouter router = serviceLocator.createRouter(activity, this, android.R.id.content);
        // This use case is typed on ValidateEmailArgs and EmailValidationResult and is the
        // presenter's fourth argument; the SendFeedbackAction built below, on the RxJava io
        // scheduler and the backend helper, is its fifth.
        FlowableUseCase<ValidateEmailUseCase.ValidateEmailArgs, ValidateEmailUseCase.EmailValidationResult> sendFeedbackUseCase = serviceLocator.sendFeedbackUseCase();
        Scheduler ioScheduler = Schedulers.io();
        GarvavoBackendHelper backendHelper = serviceLocator.backendHelper();
        SendFeedbackAction validateEmailUseCase = new SendFeedbackAction(ioScheduler, backendHelper);
        return new FeedbackPresenter(savedState, args, router, sendFeedbackUseCase, validateEmailUseCase);
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public Function1<View, FieldGroupBinding> getBindingInflater() {
        return FeedbackFormBinder.INSTANCE;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        FragmentExtensionsKt.setActionBarTitle(this, R.string.profile_feedback_title);
        FieldGroupBinding binding = (FieldGroupBinding) this.binding;
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The click only calls sendFeedback; the fragment changes no view state itself
                // here.
                FeedbackFragment.presenterOf(FeedbackFragment.this).sendFeedback();
            }
        });
        EditText messageEditText = binding.secondLayout.getEditText();
        // TextInputLayout.getEditText can return null, so the wiring for each field is skipped
        // when its layout has no EditText.
        if (messageEditText != null) {
            messageEditText.setOnTouchListener(ParentInterceptTouchListener.instance);
        }
        EditText subjectEditText = binding.thirdLayout.getEditText();
        if (subjectEditText != null) {
            // Index 0 selects the subject callback in FeedbackFocusChangeListener, 1 the email one
            // and 2 the message one; each text watcher reports to the same callback, passing
            // hasFocus() as it is at that moment.
            subjectEditText.setOnFocusChangeListener(new FeedbackFocusChangeListener(0, subjectEditText, this));
            subjectEditText.addTextChangedListener(new SubjectTextWatcher(subjectEditText, this));
        }
        EditText emailEditText = binding.firstLayout.getEditText();
        if (emailEditText != null) {
            emailEditText.setOnFocusChangeListener(new FeedbackFocusChangeListener(1, emailEditText, this));
            emailEditText.addTextChangedListener(new EmailTextWatcher(emailEditText, this));
        }
        EditText messageEditText2 = binding.secondLayout.getEditText();
        if (messageEditText2 != null) {
            messageEditText2.setOnFocusChangeListener(new FeedbackFocusChangeListener(2, messageEditText2, this));
            messageEditText2.addTextChangedListener(new MessageTextWatcher(messageEditText2, this));
        }
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialog, DialogAction clickedButton) {
        String str = dialog.getTag();
        // Only a tag that passes the hash check and equals DLG_SEND_FEEDBACK_ERROR is handled
        // here; a null or different tag goes to the superclass.
        if (str == null || str.hashCode() != 976160453 || !str.equals("DLG_SEND_FEEDBACK_ERROR")) {
            super.onDialogAction(dialog, clickedButton);
        } else if (Intrinsics.areEqual(clickedButton, DialogAction.Dismiss.instance)) {
            DialogHelper.navigateBack(this);
        } else {
            // rethrow raises the UnexpectedStateException itself, so the throw keyword only marks
            // that this branch cannot complete normally.
            throw FeedbackFragment.<RuntimeException>rethrow(new UnexpectedStateException("Unexpected dialog button was clicked", null, 2));
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        FieldGroupBinding binding = (FieldGroupBinding) this.binding;
        Button button = binding.nextButton;
        // fieldsEnabled ends up as !isLoading, the value the other layouts get; for example,
        // setLoading(true) disables the send button and all three layouts.
        boolean fieldsEnabled = true;
        button.setEnabled(!isLoading);
        FieldGroupBinding binding2 = (FieldGroupBinding) this.binding;
        View view = binding2.progressBar;
        // 0 and 8 are View.VISIBLE and View.GONE, so the progress bar shows only while loading.
        view.setVisibility(isLoading ? 0 : 8);
        FieldGroupBinding binding3 = (FieldGroupBinding) this.binding;
        TextInputLayout textInputLayout = binding3.thirdLayout;
        textInputLayout.setEnabled(!isLoading);
        FieldGroupBinding binding4 = (FieldGroupBinding) this.binding;
        TextInputLayout textInputLayout2 = binding4.firstLayout;
        textInputLayout2.setEnabled(!isLoading);
        FieldGroupBinding binding5 = (FieldGroupBinding) this.binding;
        TextInputLayout textInputLayout3 = binding5.secondLayout;
        if (isLoading) {
            fieldsEnabled = false;
        }
        textInputLayout3.setEnabled(fieldsEnabled);
    }

    @Override
    public void showEmailInput() {
        FieldGroupBinding binding = (FieldGroupBinding) this.binding;
        View group = binding.group;
        // 8 is View.GONE, so the email group is removed from the layout, not just made invisible.
        group.setVisibility(8);
    }

    /**
     * Email errors go on firstLayout, message errors on secondLayout and subject errors on
     * thirdLayout, all through showFieldError.
     */
    @Override
    public void showEmailValidity(ValidationResult result) {
        FieldGroupBinding binding = (FieldGroupBinding) this.binding;
        TextInputLayout textInputLayout = binding.firstLayout;
        showFieldError(textInputLayout, result);
    }

    @Override
    public void showMessageValidity(ValidationResult result) {
        FieldGroupBinding binding = (FieldGroupBinding) this.binding;
        TextInputLayout textInputLayout = binding.secondLayout;
        showFieldError(textInputLayout, result);
    }

    @Override
    public void showSubjectValidity(ValidationResult result) {
        FieldGroupBinding binding = (FieldGroupBinding) this.binding;
        TextInputLayout textInputLayout = binding.thirdLayout;
        showFieldError(textInputLayout, result);
    }

    /**
     * The listeners and watchers all reach the presenter through this accessor; the cast throws
     * ClassCastException if the presenter from createPresenter is not a FeedbackEvents.
     */
    public static final FeedbackEvents presenterOf(FeedbackFragment feedbackFragment) {
        return (FeedbackEvents) feedbackFragment.getPresenter();
    }

    /**
     * Valid clears the error with null, Rejected uses the wrong-email string for whichever field
     * it is given, Empty uses the required-field string, and any other subtype throws
     * NoWhenBranchMatchedException.
     */
    public final void showFieldError(TextInputLayout layout, ValidationResult result) {
        String errorText;
        if (result instanceof ValidationResult.Valid) {
            errorText = null;
        } else if (result instanceof ValidationResult.Invalid.Rejected) {
            errorText = getString(R.string.my_data_email_wrong_email);
        } else if (result instanceof ValidationResult.Invalid.Empty) {
            errorText = getString(R.string.general_required_field);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // setError runs only when the text differs, so the same result twice in a row, such as
        // Empty then Empty, leaves the layout untouched.
        if (!Intrinsics.areEqual(layout.getError(), errorText)) {
            layout.setError(errorText);
        }
    }

    @Override
    public void showError(Throwable cause) {
        // The tag is the one onDialogAction matches, which is how a dismissal of this dialog leads
        // back.
        DialogHelper.showErrorDialog(getComponent(), cause, false, "DLG_SEND_FEEDBACK_ERROR");
    }

    @Override
    public void setSubmitEnabled(boolean isSubmitEnabled) {
        FieldGroupBinding binding = (FieldGroupBinding) this.binding;
        Button button = binding.nextButton;
        // setLoading also sets this button's enabled state, so whichever of the two runs last
        // decides it.
        button.setEnabled(isSubmitEnabled);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
