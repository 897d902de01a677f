/*
 * Runs the login screen: each login or password check is a reactive use case whose result,
 * delivered on the Android main thread, is written into the shared LoginState and pushed to the
 * LoginNavigator view. Sign-in is enabled only when both validations are Valid, and signIn() sends
 * the last accepted login and password, showing progress until the request finishes. A field's
 * in-flight check is disposed before a new one starts, and every subscription is also added to the
 * inherited disposables. A field's validation state is shown only after that field has lost focus
 * once.
 */
package app.login;

import android.util.Log;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.error3.IoException;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.garvavo.session.SignInUseCase.SignInArgs;
import app.garvavo.validation.PasswordValidationUseCase.PasswordArgs;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatArgs;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatResult;
import app.ui.base.LogoutPresenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import java.util.Objects;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import garvavo.profile.validation.ValidateEmailUseCase.EmailValidationResult;
import garvavo.profile.validation.ValidateEmailUseCase.ValidateEmailArgs;
import u.s.c.i;
import kotlin.jvm.internal.Reflection;

public final class LoginPresenter extends LogoutPresenter<LoginNavigator, LoginPresenter.LoginState, LoginPresenter.LoginArgs> implements LoginView {
    /**
     * Current login check; kept so the next validateLogin call can dispose it and a late result
     * for older text can't overwrite a newer one.
     */
    public Disposable loginDisposable;
    /**
     * Same role as loginDisposable, for the password field.
     */
    public Disposable passwordDisposable;

    public final CompletableUseCase<SignInArgs> signInAction;

    public final FlowableUseCase<PhoneFormatArgs, PhoneFormatResult> validateAndFormatPhoneNumberAction;

    public final FlowableUseCase<ValidateEmailArgs, EmailValidationResult> checkIsValidEmailAction;

    public final FlowableUseCase<PasswordArgs, PasswordResult> checkIsValidPasswordAction;

    /**
     * True from signIn() until the finally action clears it; while set, updateSignInEnabled leaves
     * the button alone.
     */
    public boolean isSigningIn;

    public LoginPresenter(LoginState loginState, LoginArgs args, AppRouter globalRouter,
            FlowableUseCase<PhoneFormatArgs, PhoneFormatResult> validateAndFormatPhoneNumberAction,
            FlowableUseCase<ValidateEmailArgs, EmailValidationResult> checkIsValidEmailAction,
            FlowableUseCase<PasswordArgs, PasswordResult> checkIsValidPasswordAction,
            CompletableUseCase<SignInArgs> signInAction) {
        super(loginState, args, globalRouter);
        i.e(args, "args");
        i.e(globalRouter, "globalRouter");
        i.e(validateAndFormatPhoneNumberAction, "validateAndFormatPhoneNumberAction");
        i.e(checkIsValidEmailAction, "checkIsValidEmailAction");
        i.e(checkIsValidPasswordAction, "checkIsValidPasswordAction");
        i.e(signInAction, "signInAction");
        this.validateAndFormatPhoneNumberAction = validateAndFormatPhoneNumberAction;
        this.checkIsValidEmailAction = checkIsValidEmailAction;
        this.checkIsValidPasswordAction = checkIsValidPasswordAction;
        this.signInAction = signInAction;
        // A null saved state falls back to a fresh one: mask 127 is 0b1111111, so all seven
        // arguments take their defaults (flags false, empty strings, null validations).
        this.state = loginState != null ? loginState : new LoginState(false, false, null, null, null, null, false, 127);
    }

    /**
     * Shared end of both accepted login forms (formatted phone or valid email): marks the login
     * Valid, refreshes the button, and shows the state only once the field has been left.
     */
    public static final void setLoginValid(LoginPresenter loginPresenter) {
        ValidationState.Valid valid = ValidationState.Valid.INSTANCE;
        loginPresenter.requireState().loginValidation = valid;
        loginPresenter.updateSignInEnabled();
        if (loginPresenter.requireState().loginEdited) {
            loginPresenter.requireUi().showLoginState(valid);
        }
    }

    /**
     * These static accessors let the anonymous subscribers reach the presenter's state and view.
     */
    public static final LoginState getState(LoginPresenter loginPresenter) {
        return loginPresenter.requireState();
    }

    public static final LoginNavigator getView(LoginPresenter loginPresenter) {
        return loginPresenter.requireUi();
    }

    /**
     * Null validations are not Valid, so sign-in stays disabled until both fields have passed a
     * check at least once.
     */
    public final void updateSignInEnabled() {
        if (!this.isSigningIn) {
            LoginState loginState = requireState();
            requireUi().setSignInEnabled(loginState.loginValidation instanceof ValidationState.Valid && loginState.passwordValidation instanceof ValidationState.Valid);
        }
    }

    @Override
    public void onBack() {
        this.globalRouter.openProfile();
    }

    @Override
    public void onClose() {
        this.globalRouter.close();
    }

    @Override
    public void signIn() {
        // Set before subscribing so validation results arriving during the request can't re-enable
        // the button.
        this.isSigningIn = true;
        requireUi().showProgress(true);
        // Sends the stored login and password, which hold the last values that passed validation,
        // not necessarily the latest typed text.
        io.reactivex.rxjava3.core.Completable completable = this.signInAction.execute(new SignInArgs(requireState().login, requireState().password));
        Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        Objects.requireNonNull(completable);
        // Switched to the main thread because every callback below touches the view.
        io.reactivex.rxjava3.core.Completable observed = completable.observeOn(scheduler);
        // The finally action runs after success or error, clearing isSigningIn and hiding the
        // progress; PresenterAction 1 handles success.
        PresenterAction finallyAction = new PresenterAction(0, this);
        Disposable p = observed.doFinally(finallyAction).subscribe(new PresenterAction(1, this), new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable error = (Throwable) value;
                // Logged with the presenter's simple class name as tag.
                Log.e(((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(LoginPresenter.this.getClass())).getSimpleName(), error.getMessage(), error);
                // An IoException still moves on to the next screen and records needsNextScreen, so
                // a later start() opens it again.
                if (error instanceof IoException) {
                    getView(LoginPresenter.this).openNextScreen();
                    getState(LoginPresenter.this).needsNextScreen = true;
                } else {
                    LoginNavigator view = getView(LoginPresenter.this);
                    i.d(error, "it");
                    view.showError(error);
                }
            }
        });
        i.d(p, "signInAction.invoke(Sign\u2026     }\n                })");
        // Released together with the presenter's other subscriptions when that set is disposed.
        DisposableKt.addTo(p, this.disposables);
    }

    @Override
    public void start() {
        // Replays the navigation recorded by the IoException branch of signIn(), then pushes the
        // current button state to the view.
        if (requireState().needsNextScreen) {
            requireUi().openNextScreen();
        }
        updateSignInEnabled();
    }

    @Override
    public void validateLogin(boolean hasFocus, String text) {
        i.e(text, "text");
        // Losing focus marks the field as edited; before that, results update the state and the
        // button, but the view gets no field state.
        if (!hasFocus) {
            requireState().loginEdited = true;
        }
        // Cancels the previous check so its late result can't overwrite the result for this newer
        // text.
        Disposable previous = this.loginDisposable;
        if (previous != null) {
            previous.dispose();
        }
        // The same text is checked both as a phone number, with a fixed region argument, and as an
        // email.
        Single<PhoneFormatResult> phoneSingle = this.validateAndFormatPhoneNumberAction.execute(new PhoneFormatArgs(text, "BY"));
        Single<EmailValidationResult> emailSingle = this.checkIsValidEmailAction.execute(new ValidateEmailArgs(text));
        i.e(phoneSingle, "s1");
        i.e(emailSingle, "s2");
        // Zip waits for both results; if either check fails no pair arrives and the error consumer
        // marks the login Malformed instead.
        Single zipped = io.reactivex.rxjava3.kotlin.Singles.INSTANCE.zip(phoneSingle, emailSingle);
        i.d(zipped, "Single.zip(s1, s2, BiFun\u2026n { t, u -> Pair(t, u) })");
        Disposable p = zipped.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                kotlin.Pair pair = (kotlin.Pair) value;
                PhoneFormatResult phoneFormatResult = (PhoneFormatResult) pair.getFirst();
                EmailValidationResult emailValidationResult = (EmailValidationResult) pair.getSecond();
                // Phone wins over email: a valid phone stores its formatted number, otherwise a
                // valid email stores the raw text, and both reach setLoginValid.
                if (phoneFormatResult instanceof PhoneFormatResult.ValidPhoneNumber) {
                    getState(LoginPresenter.this).login = ((PhoneFormatResult.ValidPhoneNumber) phoneFormatResult).formattedNumber;
                } else if (emailValidationResult instanceof EmailValidationResult.Valid) {
                    getState(LoginPresenter.this).login = text;
                } else {
                    // loginValidation leaves Valid before sign-in is refreshed, so an earlier Valid
                    // can't keep the button enabled; the exact state is chosen below.
                    getState(LoginPresenter.this).loginValidation = ValidationState.InvalidState.Malformed.INSTANCE;
                    LoginPresenter.this.updateSignInEnabled();
                    if (getState(LoginPresenter.this).loginEdited) {
                        ValidationState.InvalidState validationState;
                        // Empty takes precedence over Invalid, e.g. EmptyPhoneNumber with an
                        // Invalid email gives Empty.
                        if ((emailValidationResult instanceof EmailValidationResult.Empty) || (phoneFormatResult instanceof PhoneFormatResult.EmptyPhoneNumber)) {
                            validationState = ValidationState.InvalidState.Empty.INSTANCE;
                        } else if ((emailValidationResult instanceof EmailValidationResult.Invalid) || (phoneFormatResult instanceof PhoneFormatResult.InvalidPhoneNumber)) {
                            validationState = ValidationState.InvalidState.Malformed.INSTANCE;
                        } else {
                            // Any other result combination keeps the Malformed set above and shows
                            // nothing.
                            return;
                        }
                        getState(LoginPresenter.this).loginValidation = validationState;
                        if (getState(LoginPresenter.this).loginEdited) {
                            getView(LoginPresenter.this).showLoginState(validationState);
                        }
                    }
                    return;
                }
                setLoginValid(LoginPresenter.this);
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable error = (Throwable) value;
                Log.e(((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(LoginPresenter.this.getClass())).getSimpleName(), error.getMessage(), error);
                // A failed check counts as Malformed, which clears any earlier Valid and so turns
                // sign-in off.
                ValidationState.InvalidState.Malformed malformed = ValidationState.InvalidState.Malformed.INSTANCE;
                getState(LoginPresenter.this).loginValidation = malformed;
                LoginPresenter.this.updateSignInEnabled();
                if (getState(LoginPresenter.this).loginEdited) {
                    getView(LoginPresenter.this).showLoginState(malformed);
                }
            }
        });
        i.d(p, "Singles.zip(\n           \u2026ate(state)\n            })");
        DisposableKt.addTo(p, this.disposables);
        // Stored after subscribing so the next call can cancel it.
        this.loginDisposable = p;
    }

    @Override
    public void validatePassword(boolean hasFocus, String text) {
        i.e(text, "text");
        // Same focus and cancelling rules as validateLogin.
        if (!hasFocus) {
            requireState().passwordEdited = true;
        }
        Disposable previous = this.passwordDisposable;
        if (previous != null) {
            previous.dispose();
        }
        Disposable p = this.checkIsValidPasswordAction.execute(new PasswordArgs(text)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                ValidationState validationState;
                PasswordResult passwordResult = (PasswordResult) value;
                // Only a valid password is stored, so state.password keeps the last accepted value
                // while the other results just set the validation.
                if (i.a(passwordResult, PasswordResult.ValidPassword.INSTANCE)) {
                    getState(LoginPresenter.this).password = text;
                    validationState = ValidationState.Valid.INSTANCE;
                } else if (i.a(passwordResult, PasswordResult.ShortPassword.INSTANCE)) {
                    validationState = ValidationState.InvalidState.Incomplete.INSTANCE;
                } else if (i.a(passwordResult, PasswordResult.EmptyPassword.INSTANCE)) {
                    validationState = ValidationState.InvalidState.Empty.INSTANCE;
                } else {
                    // Any remaining result, InvalidPassword included, maps to Rejected.
                    i.a(passwordResult, PasswordResult.InvalidPassword.INSTANCE);
                    validationState = ValidationState.InvalidState.Rejected.INSTANCE;
                }
                getState(LoginPresenter.this).passwordValidation = validationState;
                LoginPresenter.this.updateSignInEnabled();
                if (getState(LoginPresenter.this).passwordEdited) {
                    getView(LoginPresenter.this).showPasswordState(validationState);
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable error = (Throwable) value;
                Log.e(((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(LoginPresenter.this.getClass())).getSimpleName(), error.getMessage(), error);
                // A failed check counts as Rejected, which also disables sign-in.
                ValidationState.InvalidState.Rejected rejected = ValidationState.InvalidState.Rejected.INSTANCE;
                getState(LoginPresenter.this).passwordValidation = rejected;
                LoginPresenter.this.updateSignInEnabled();
                if (getState(LoginPresenter.this).passwordEdited) {
                    getView(LoginPresenter.this).showPasswordState(rejected);
                }
            }
        });
        i.d(p, "checkIsValidPasswordActi\u2026ate(state)\n            })");
        DisposableKt.addTo(p, this.disposables);
        this.passwordDisposable = p;
    }

    /**
     * Mutable screen state read through requireState(); login and password hold accepted values,
     * and both validations start null.
     */
    public static final class LoginState implements PresenterState {
        /**
         * Set once the login field loses focus; from then on its validation states are shown.
         */
        public boolean loginEdited;
        public boolean passwordEdited;
        public String login;
        public String password;
        public ValidationState loginValidation;
        public ValidationState passwordValidation;
        /**
         * Set when sign-in ended with an IoException so start() opens the next screen again.
         */
        public boolean needsNextScreen;

        // Each set bit of mask replaces the matching argument with its default value.
        public LoginState(boolean loginEdited, boolean passwordEdited, String login, String password,
                ValidationState loginValidation, ValidationState passwordValidation, boolean needsNextScreen, int mask) {
            // Example: mask 0x0C (4 | 8) keeps the flags, validations and needsNextScreen as
            // passed but replaces login and password with empty strings.
            if ((mask & 1) != 0) {
                loginEdited = false;
            }
            if ((mask & 2) != 0) {
                passwordEdited = false;
            }
            if ((mask & 4) != 0) {
                login = "";
            }
            if ((mask & 8) != 0) {
                password = "";
            }
            i.e(login, "login");
            i.e(password, "password");
            if ((mask & 0x10) != 0) {
                loginValidation = null;
            }
            if ((mask & 0x20) != 0) {
                passwordValidation = null;
            }
            if ((mask & 0x40) != 0) {
                needsNextScreen = false;
            }
            this.loginEdited = loginEdited;
            this.passwordEdited = passwordEdited;
            this.login = login;
            this.password = password;
            this.loginValidation = loginValidation;
            this.passwordValidation = passwordValidation;
            this.needsNextScreen = needsNextScreen;
        }

        /**
         * Same all-defaults state the presenter builds when it receives no saved state.
         */
        public LoginState() {
            this(false, false, null, null, null, null, false, 127);
        }
    }

    /**
     * Carries no arguments.
     */
    public static final class LoginArgs implements PresenterArgs {}
}
