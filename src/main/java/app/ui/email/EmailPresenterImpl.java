/*
 * Presenter for the email screen: it validates each edit, keeps the last valid address in its
 * ViewState and, on submit, asks whether that address can be registered. Validation runs through
 * checkEmailAction, and updateState pushes the resulting EmailState to the view. Submission runs
 * through checkCanRegisterAction and either hands the confirmed email to the subclass's
 * onEmailConfirmed or shows an inline or dialog error. ViewState.hasError links the two paths,
 * because inline validation messages appear only after a submit has failed. Both subscriptions
 * deliver on the Android main thread and are added to disposables.
 */
package app.ui.email;

import android.util.Log;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.contact.Contact;
import app.model.User;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.usecase.FlowableUseCase;

import garvavo.profile.validation.ValidateEmailUseCase.EmailValidationResult;
import garvavo.profile.validation.ValidateEmailUseCase.ValidateEmailArgs;
import garvavo.profile.validation.CheckEmailUseCase.CheckEmailArgs;

import u.s.c.i;
import kotlin.jvm.internal.Reflection;

public abstract class EmailPresenterImpl<UI extends EmailView>
        extends LogoutPresenter<UI, EmailPresenterImpl.ViewState, EmailPresenterImpl.Args>
        implements EmailPresenter<UI> {

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) { }
    }

    /**
     * Carries the user whose stored email start() puts into the field; both the user and its email
     * may be null.
     */
    public static final class Args implements PresenterArgs {
        public final User user;

        public Args(User user) {
            this.user = user;
        }
    }

    /**
     * Mutable screen state. email is the last address that validated, state is the last
     * EmailState, hasError records whether the last submit failed, and needsEmailRestore records
     * whether start() still has to fill in the user's email.
     */
    public static final class ViewState implements PresenterState {
        public boolean hasError;
        public boolean needsEmailRestore;
        public EmailState state;
        public String email;

        // Each set bit of the mask replaces the matching argument with its default value.
        public ViewState(String email, boolean hasError, EmailState state, boolean needsEmailRestore, int mask) {
            email = (mask & 1) != 0 ? "" : email;
            hasError = (mask & 2) != 0 ? false : hasError;
            state = (mask & 4) != 0 ? null : state;
            // Unlike the other flags, needsEmailRestore defaults to true, so a fresh state makes
            // start() fill in the user's email once.
            needsEmailRestore = (mask & 8) != 0 ? true : needsEmailRestore;

            i.e(email, "email");

            this.email = email;
            this.hasError = hasError;
            this.state = state;
            this.needsEmailRestore = needsEmailRestore;
        }

        /**
         * Mask 15 sets all four bits, giving email "", hasError false, state null and
         * needsEmailRestore true; the null email argument is not used.
         */
        public ViewState() { this(null, false, null, false, 15); }
    }

    public final FlowableUseCase<CheckEmailArgs, Contact> checkCanRegisterAction;
    public final FlowableUseCase<ValidateEmailArgs, EmailValidationResult> checkEmailAction;
    public static final EmailPresenterImpl.Companion companion = new EmailPresenterImpl.Companion(null);
    /**
     * Holds only the latest validation subscription, so onEmailChanged can dispose it before
     * starting the next one.
     */
    public io.reactivex.rxjava3.disposables.Disposable disposable;

    public EmailPresenterImpl(
            ViewState viewState,
            Args args,
            AppRouter globalRouter,
            FlowableUseCase<ValidateEmailArgs, EmailValidationResult> checkIsValidEmailAction,
            FlowableUseCase<CheckEmailArgs, Contact> checkCanRegisterEmailAction) {

        super(viewState, args, globalRouter);

        ViewState initialState = viewState;

        i.e(args, "args");
        i.e(globalRouter, "globalRouter");
        i.e(checkIsValidEmailAction, "checkIsValidEmailAction");
        i.e(checkCanRegisterEmailAction, "checkCanRegisterEmailAction");

        this.checkEmailAction = checkIsValidEmailAction;
        this.checkCanRegisterAction = checkCanRegisterEmailAction;

        if (initialState == null) {
            initialState = new ViewState(null, false, null, false, 15);
        }

        this.state = initialState;
    }

    /**
     * Stores the new state and updates the submit button, but shows the inline message only for
     * Valid, which clears it, or once hasError is set. Example: before any submit, an Invalid
     * result disables submit and shows no text; after a failed submit, the same result shows the
     * wrong-email message.
     */
    public static final void updateState(EmailPresenterImpl emailPresenterImpl, EmailState emailState) {
        ((ViewState) emailPresenterImpl.getState()).state = emailState;
        ((EmailView) emailPresenterImpl.getUi()).onEmailStateChanged(emailState);

        if (i.a(emailState, EmailState.Valid.INSTANCE) || ((ViewState) emailPresenterImpl.getState()).hasError) {
            ((EmailView) emailPresenterImpl.getUi()).showEmailError(emailState);
        }
    }

    public abstract void onEmailConfirmed(String email);

    @Override
    public void onSubmitClicked() {
        ((EmailView) getUi()).setLoading(true);

        // The check uses the email saved by the last Valid result, not the field text, so text
        // that has not validated is not what gets checked.
        io.reactivex.rxjava3.disposables.Disposable subscription = checkCanRegisterAction.execute(new CheckEmailArgs(((ViewState) getState()).email))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.rxjava3.functions.Action() {
                    @Override
                    public final void run() {
                        ((EmailView) getView(EmailPresenterImpl.this)).setLoading(false);
                    }
                })
                .subscribe(new io.reactivex.rxjava3.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Contact contact = (Contact) obj;
                        kotlin.jvm.internal.ClassReference classReference = (kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(EmailPresenterImpl.this.getClass());
                        Log.i(classReference.getSimpleName(), contact.toString());

                        // Only an EmailContact counts as confirmed and clears hasError. The three
                        // other named kinds set hasError and show their mapped message, and any
                        // further kind sets hasError with no message.
                        if (contact instanceof Contact.EmailContact) {
                            getViewState(EmailPresenterImpl.this).hasError = false;
                            // The subclass receives the address from the returned contact, not the
                            // one in the view state.
                            EmailPresenterImpl.this.onEmailConfirmed(contact.email);
                        } else {
                            getViewState(EmailPresenterImpl.this).hasError = true;

                            if (contact instanceof Contact.SecondaryEmailContact) {
                                getView(EmailPresenterImpl.this).showEmailError(EmailState.Registered.INSTANCE);
                            } else if (contact instanceof Contact.FirstEmailContact) {
                                getView(EmailPresenterImpl.this).showEmailError(EmailState.Invalid.INSTANCE);
                            } else if (contact instanceof Contact.ThirdEmailContact) {
                                getView(EmailPresenterImpl.this).showEmailError(EmailState.Verified.INSTANCE);
                            }
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        kotlin.jvm.internal.ClassReference classReference = (kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(EmailPresenterImpl.this.getClass());
                        Log.e(classReference.getSimpleName(), ((Throwable) obj).getMessage(), (Throwable) obj);
                        // A failed check also sets hasError, so later validation results show
                        // inline messages; the error itself goes to a dialog.
                        getViewState(EmailPresenterImpl.this).hasError = true;
                        i.d(obj, "it");
                        ((EmailView) getView(EmailPresenterImpl.this)).showError((Throwable) obj);
                    }
                });

        i.d(subscription, "checkCanRegisterEmailAct\u2026kEmail(it)\n            })");
        DisposableKt.addTo(subscription, disposables);
    }

    @Override
    public void onEmailChanged(String email) {
        i.e(email, "email");

        // Disposing the previous validation drops a result for older text that could otherwise
        // arrive after the newer one.
        io.reactivex.rxjava3.disposables.Disposable previous = disposable;
        if (previous != null) {
            previous.dispose();
        }

        io.reactivex.rxjava3.disposables.Disposable subscription = checkEmailAction.execute(new ValidateEmailArgs(email))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        EmailValidationResult emailValidationResult = (EmailValidationResult) obj;

                        // Only a Valid result overwrites the saved email; Empty and Invalid leave
                        // the previous valid address in place and report Invalid.
                        if (i.a(emailValidationResult, EmailValidationResult.Valid.instance)) {
                            String newEmail = email;
                            i.e(newEmail, "<set-?>");
                            getViewState(EmailPresenterImpl.this).email = newEmail;
                            updateState(EmailPresenterImpl.this, EmailState.Valid.INSTANCE);
                        } else {
                            if (i.a(emailValidationResult, EmailValidationResult.Empty.instance)
                                    || i.a(emailValidationResult, EmailValidationResult.Invalid.instance)) {
                                updateState(EmailPresenterImpl.this, EmailState.Invalid.INSTANCE);
                            }
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        kotlin.jvm.internal.ClassReference classReference = (kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(EmailPresenterImpl.this.getClass());
                        Log.e(classReference.getSimpleName(), ((Throwable) obj).getMessage(), (Throwable) obj);
                        // A validation error is treated like an invalid address.
                        updateState(EmailPresenterImpl.this, EmailState.Invalid.INSTANCE);
                    }
                });

        i.d(subscription, "checkIsValidEmailAction\n\u2026e.Invalid)\n            })");
        DisposableKt.addTo(subscription, disposables);
        // The subscription is also kept in this field, beside disposables, so the next edit can
        // cancel just this one.
        disposable = subscription;
    }

    @Override
    public void start() {
        // The user's email is filled in only on the first start; the flag is cleared first so
        // later starts keep whatever the user typed.
        if (((ViewState) getState()).needsEmailRestore) {
            ((ViewState) getState()).needsEmailRestore = false;

            User user = ((Args) arguments).user;
            if (user != null) {
                String email = user.email;
                if (email != null) {
                    ((EmailView) getUi()).setEmail(email);
                }
            }
        }

        // Re-sends the last known state so a recreated view gets the right submit-button state; no
        // inline message is shown here.
        EmailState emailState = ((ViewState) getState()).state;
        if (emailState != null) {
            ((EmailView) getUi()).onEmailStateChanged(emailState);
        }
    }

    // Java form of the base presenter's bound view.
    public final UI getUi() {
        return requireUi();
    }

    public static final ViewState getViewState(EmailPresenterImpl emailPresenterImpl) {
        return (ViewState) emailPresenterImpl.getState();
    }

    public static final EmailView getView(EmailPresenterImpl emailPresenterImpl) {
        return (EmailView) emailPresenterImpl.getUi();
    }
}
