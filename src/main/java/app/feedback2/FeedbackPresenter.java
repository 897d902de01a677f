/*
 * Drives a feedback form with subject, email and message fields. Each change event stores
 * acceptable text, records a ValidationResult in FeedbackState and recomputes whether submit is
 * enabled. A field's validity reaches the view only once the user has edited it. Email is checked
 * asynchronously through a use case, and each new check cancels the previous one. sendFeedback
 * posts the stored values and shows loading until the request ends, then either routes to the main
 * screen or shows the error.
 */
package app.feedback2;

import android.util.Log;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import u.s.c.i;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.navigation.AppRouter;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.garvavo.feedback.SendFeedbackAction;
import garvavo.profile.validation.ValidateEmailUseCase.EmailValidationResult;
import garvavo.profile.validation.ValidateEmailUseCase.ValidateEmailArgs;
import app.ui.base.LogoutPresenter;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;

public final class FeedbackPresenter extends LogoutPresenter<FeedbackView, FeedbackPresenter.FeedbackState, FeedbackPresenter.FeedbackArgs> implements app.feedback2.FeedbackEvents {

    public final CompletableUseCase<SendFeedbackAction.FeedbackArgs> sendFeedbackAction;
    public final FlowableUseCase<ValidateEmailArgs, EmailValidationResult> checkIsValidEmailAction;
    /**
     * Holds the subscription of the latest email check, so the next edit can cancel it before a
     * stale result overwrites the newer validity.
     */
    public Disposable emailDisposable;

    public FeedbackPresenter(FeedbackState initialState,
                             FeedbackArgs args,
                             AppRouter globalRouter,
                             FlowableUseCase<ValidateEmailArgs, EmailValidationResult> checkIsValidEmailAction,
                             CompletableUseCase<SendFeedbackAction.FeedbackArgs> sendFeedbackAction) {
        super(initialState, args, globalRouter);
        this.checkIsValidEmailAction = checkIsValidEmailAction;
        this.sendFeedbackAction = sendFeedbackAction;

        // Without saved state this falls back to a fresh FeedbackState: every dirty flag false,
        // every text empty and every validation state null.
        state = initialState != null ? initialState : new FeedbackState();
    }

    @Override
    public void start() {
        // A non-blank email in the arguments reveals the field prefilled and marks it Valid
        // without running the use case. emailDirty stays false, so no validity is displayed for it
        // yet.
        if (!(arguments.email == null || StringsKt.isBlank(arguments.email))) {
            requireUi().showEmailInput();
            FeedbackState state = requireState();
            state.email = arguments.email;
            state.emailState = ValidationResult.Valid.INSTANCE;
        }
    }

    // region events

    @Override
    public void onSubjectChanged(boolean restored, String subject) {
        // Restored values do not set the dirty flag, so a restored form shows no validity until
        // the user edits a field.
        if (!restored)
            requireState().subjectDirty = true;

        ValidationResult validationResult;
        // Blank text is not stored, so subject keeps its last non-blank value while subjectState
        // becomes Empty. For example, typing "Hi" and then clearing it leaves subject "Hi" but
        // blocks submit.
        if (!StringsKt.isBlank(subject)) {
            requireState().subject = subject;
            validationResult = ValidationResult.Valid.INSTANCE;
        } else {
            validationResult = ValidationResult.Invalid.Empty.INSTANCE;
        }

        setSubjectValidity(validationResult);
    }

    @Override
    public void onEmailChanged(boolean restored, String email) {
        if (!restored)
            requireState().emailDirty = true;

        // Cancels any check still pending from an earlier edit.
        Disposable disposable = emailDisposable;
        if (disposable != null)
            disposable.dispose();

        // The result is delivered on the Android main thread because both callbacks write state
        // and update the view.
        disposable = checkIsValidEmailAction.execute(new ValidateEmailArgs(email))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        EmailValidationResult param = (EmailValidationResult) o;
                        // Only a Valid result stores the email. Empty maps to Invalid.Empty,
                        // Invalid maps to Invalid.Rejected, and any other result leaves the state
                        // unchanged.
                        if (i.a(param, EmailValidationResult.Valid.instance)) {
                            requireState().email = email;
                            setEmailValidity(FeedbackPresenter.this, ValidationResult.Valid.INSTANCE);
                        } else if (i.a(param, EmailValidationResult.Empty.instance)) {
                            setEmailValidity(FeedbackPresenter.this, ValidationResult.Invalid.Empty.INSTANCE);
                        } else if (i.a(param, EmailValidationResult.Invalid.instance)) {
                            setEmailValidity(FeedbackPresenter.this, ValidationResult.Invalid.Rejected.INSTANCE);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable param = (Throwable) o;
                        // A failed check is logged under the presenter's simple class name and
                        // treated as Rejected, which keeps submit disabled.
                        Log.e(((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(FeedbackPresenter.this.getClass())).getSimpleName(), param.getMessage(), param);
                        setEmailValidity(FeedbackPresenter.this, ValidationResult.Invalid.Rejected.INSTANCE);
                    }
                });
        // The subscription is tracked both in the inherited disposables container and in
        // emailDisposable; only emailDisposable lets the next edit cancel this particular check.
        DisposableKt.addTo(disposable, disposables);
        emailDisposable = disposable;
    }

    @Override
    public void onMessageChanged(boolean restored, String message) {
        // Follows the same rules as the subject: restored values stay clean, and blank text is
        // reported as Empty without being stored.
        if (!restored)
            requireState().messageDirty = true;

        ValidationResult validationResult;
        if (!StringsKt.isBlank(message)) {
            requireState().message = message;
            validationResult = ValidationResult.Valid.INSTANCE;
        } else {
            validationResult = ValidationResult.Invalid.Empty.INSTANCE;
        }

        setMessageValidity(validationResult);
    }

    @Override
    public void sendFeedback() {
        // Loading is shown before the request is built, and the doFinally step below clears it.
        requireUi().setLoading(true);

        // These are the last stored values. Invalid input is never stored, so each value is the
        // latest text that validated, or the email passed in the arguments.
        io.reactivex.rxjava3.core.Completable request = sendFeedbackAction
                .execute(new SendFeedbackAction.FeedbackArgs(
                        requireState().email,
                        requireState().subject,
                        requireState().message
                ));
        Scheduler mainThread = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        // Deliver on the main thread; the loading state is cleared once the request ends either way
        Disposable disposable = request.observeOn(mainThread).doFinally(new DelayedAction(0, this))
                .subscribe(new DelayedAction(1, this), new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable param = (Throwable) o;
                        Log.e(((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(FeedbackPresenter.this.getClass())).getSimpleName(), param.getMessage(), param);
                        requireUi().showError(param);
                    }
                });
        // Tracked in the inherited disposables container along with the email checks.
        DisposableKt.addTo(disposable, disposables);
    }

    // endregion

    public final void updateSubmitEnabled() {
        // Submit is enabled only when all three states are Valid; a null (never validated) state
        // or any Invalid state disables it.
        FeedbackState state = requireState();

        requireUi().setSubmitEnabled(state.subjectState instanceof ValidationResult.Valid &&
                state.emailState instanceof ValidationResult.Valid &&
                state.messageState instanceof ValidationResult.Valid);
    }

    /**
     * State and submit enabling are always updated, but the result is shown only for a dirty
     * field, so a freshly opened or restored form displays no errors.
     */
    public final void setSubjectValidity(ValidationResult result) {
        requireState().subjectState = result;
        updateSubmitEnabled();

        FeedbackState state = requireState();
        if (state.subjectDirty) {
            requireUi().showSubjectValidity(result);
        }
    }

    /**
     * A static variant that takes the presenter explicitly so the email subscription callbacks can
     * call it. Otherwise it follows the same rules as the subject setter.
     */
    public static final void setEmailValidity(FeedbackPresenter presenter, ValidationResult result) {
        presenter.requireState().emailState = result;
        presenter.updateSubmitEnabled();

        FeedbackState state = presenter.requireState();
        if (state.emailDirty) {
            presenter.requireUi().showEmailValidity(result);
        }
    }

    public final void setMessageValidity(ValidationResult result) {
        requireState().messageState = result;
        updateSubmitEnabled();

        FeedbackState state = requireState();
        if (state.messageDirty) {
            requireUi().showMessageValidity(result);
        }
    }

    /**
     * Mutable form state. For each field it keeps a dirty flag, the last validation result (null
     * until first validated) and the last accepted text.
     */
    public static final class FeedbackState implements PresenterState {

        public boolean subjectDirty;
        public ValidationResult subjectState;
        public String subject;
        public boolean emailDirty;
        public ValidationResult emailState;
        public String email;
        public boolean messageDirty;
        public ValidationResult messageState;
        public String message;

        /**
         * defaults is a bit mask. Bits 1, 8 and 0x40 force the subject, email and message dirty
         * flags to false, and bits 4, 0x20 and 0x100 select empty texts. With 511 every one of
         * these bits is set, giving clean flags and empty texts.
         */
        public FeedbackState(boolean subjectDirty, ValidationResult subjectState, String subject, boolean emailDirty, ValidationResult emailState, String email, boolean messageDirty, ValidationResult messageState, String message, int defaults) {
            if ((defaults & 1) != 0) {
                subjectDirty = false;
            }
            if ((defaults & 8) != 0) {
                emailDirty = false;
            }
            if ((defaults & 0x40) != 0) {
                messageDirty = false;
            }
            // Validation states start unset; the texts are empty only when their bit of defaults is set
            this.subjectDirty = subjectDirty;
            this.subjectState = null;
            this.subject = (defaults & 4) != 0 ? "" : null;
            this.emailDirty = emailDirty;
            this.emailState = null;
            this.email = (defaults & 0x20) != 0 ? "" : null;
            this.messageDirty = messageDirty;
            this.messageState = null;
            this.message = (defaults & 0x100) != 0 ? "" : null;
        }

        public FeedbackState() {
            // Used by the presenter when there is no saved state.
            this(false, null, null, false, null, null, false, null, null, 511);
        }
    }

    /**
     * The launch argument is an optional email; a non-blank value prefills and pre-validates the
     * email field in start.
     */
    public static final class FeedbackArgs implements PresenterArgs {

        public final String email;

        public FeedbackArgs(String email) {
            this.email = email;
        }
    }
}
