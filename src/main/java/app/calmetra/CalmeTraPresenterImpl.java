/*
 * Runs the password-restore step. Each login edit is checked as a phone number and as an e-mail at
 * the same time, and the result sets the stored login, its type and whether the screen shows Ready
 * or NotFound. On send, the stored login and type go to the login use case; RestoreResultConsumer
 * handles the result, while a failure sets hasError and shows an error dialog. CalmeTraState holds
 * the data these paths share. onLoginChanged must produce a valid login before onSendClicked,
 * which throws when loginType is null. Use-case results are observed on the Android main thread
 * before they touch the view.
 */
package app.calmetra;

import android.util.Log;

import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.state.UnexpectedStateException;
import app.garvavo.login.LoginUseCase.LoginArgs;
import app.garvavo.login.LoginUseCase.LoginDestination;
import app.garvavo.login.LoginUseCase.LoginType;
import garvavo.profile.validation.ValidateEmailUseCase.EmailValidationResult;
import garvavo.profile.validation.ValidateEmailUseCase.ValidateEmailArgs;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatArgs;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatResult;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.ui.base.LogoutPresenter;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Single;

public final class CalmeTraPresenterImpl
        extends LogoutPresenter<CalmeTraView, CalmeTraPresenterImpl.CalmeTraState, CalmeTraPresenterImpl.CalmeTraArgs>
        implements CalmeTraPresenter {
    /**
     * The phone validation and formatting use case; a valid result here stores the formatted
     * number as the login.
     */
    public final FlowableUseCase<PhoneFormatArgs, PhoneFormatResult> loginRepository;
    public final FlowableUseCase<ValidateEmailArgs, EmailValidationResult> emailValidator;
    public final FlowableUseCase<LoginArgs, LoginDestination> calmeTraAction;

    public CalmeTraPresenterImpl(CalmeTraState initialState,
                                    CalmeTraArgs args,
                                    AppRouter globalRouter,
                                    FlowableUseCase<PhoneFormatArgs, PhoneFormatResult> validateAndFormatPhoneNumberAction,
                                    FlowableUseCase<ValidateEmailArgs, EmailValidationResult> checkIsValidEmailAction,
                                    FlowableUseCase<LoginArgs, LoginDestination> checkCanCalmeTraAction) {
        super(initialState, args, globalRouter);
        this.loginRepository = validateAndFormatPhoneNumberAction;
        this.emailValidator = checkIsValidEmailAction;
        this.calmeTraAction = checkCanCalmeTraAction;
        // Without saved state the presenter starts from defaults: an empty login, no login type,
        // no error and no RestoreState.
        this.state = initialState != null ? initialState : new CalmeTraState(null, null,
                false, null, 15);
    }

    /**
     * Clearing loginType makes a later send throw instead of using a stale type. The field error
     * shows only once hasError is set by a failed send or an EmailDestination, so typing alone
     * never flags the field.
     */
    public static final void handleUserNotFound(CalmeTraPresenterImpl presenter) {
        RestoreState.NotFound notFound = RestoreState.NotFound.INSTANCE;
        presenter.getState().state = notFound;
        presenter.getState().loginType = null;
        presenter.getView().showState(notFound);
        if (presenter.getState().hasError) {
            presenter.getView().showInputError(notFound);
        }
    }

    public static final void handleValidLogin(CalmeTraPresenterImpl presenter) {
        RestoreState.Ready ready = RestoreState.Ready.INSTANCE;
        presenter.getState().state = ready;
        // Ready always clears the field error and enables the send button.
        presenter.getView().showInputError(ready);
        presenter.getView().showState(ready);
    }

    @Override
    public void onSendClicked() {
        try {
            // Loading is switched on first, and doFinally switches it off when the request ends
            // either way.
            getView().setLoading(true);

            LoginType loginType = getState().loginType;
            if (loginType == null) {
                // loginType is set only by a valid result in onLoginChanged, so this throws before
                // any such result arrives or after NotFound has cleared it.
                throw new UnexpectedStateException("loginType must be initialized", null, 2);
            }

            io.reactivex.rxjava3.disposables.Disposable disposable = calmeTraAction.execute(new LoginArgs(getState().login,
                    loginType))
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doFinally(() -> viewOf(CalmeTraPresenterImpl.this).setLoading(false))
                    .subscribe(new RestoreResultConsumer<>(loginType, CalmeTraPresenterImpl.this), (Object o) -> {
                        Throwable error = (Throwable) o;
                        // Setting hasError makes later NotFound results from typing show the field
                        // error as well.
                        stateOf(CalmeTraPresenterImpl.this).hasError = true;
                        Log.e(CalmeTraPresenterImpl.this.getClass().getSimpleName(), error.getMessage(), error);
                        viewOf(CalmeTraPresenterImpl.this).showError(error);
                    });
            DisposableKt.addTo(disposable, this.disposables);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onLoginChanged(String text) {
        // Every edit starts both checks; the phone check gets the text with the fixed second
        // argument "BY".
        Single<PhoneFormatResult> phoneSingle = loginRepository.execute(new PhoneFormatArgs(text,
                "BY"));
        Single<EmailValidationResult> emailSingle = this.emailValidator.execute(new ValidateEmailArgs(text));

        // pairs the phone and e-mail results
        Single zip = io.reactivex.rxjava3.kotlin.Singles.INSTANCE.zip(phoneSingle, emailSingle);

        // zip emits only when both singles succeed; if either one fails, the error branch treats
        // the login as not found.
        io.reactivex.rxjava3.disposables.Disposable disposable = zip
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Object o) -> {
                    kotlin.Pair pair = (kotlin.Pair) o;
                    PhoneFormatResult phoneResult = (PhoneFormatResult) pair.getFirst();
                    EmailValidationResult emailResult = (EmailValidationResult) pair.getSecond();

                    // Phone wins over e-mail: text valid as both is stored as the formatted phone
                    // number with PhoneLoginType, while a valid e-mail keeps the raw text.
                    if (phoneResult instanceof PhoneFormatResult.ValidPhoneNumber) {
                        stateOf(this).login =
                                ((PhoneFormatResult.ValidPhoneNumber) phoneResult).formattedNumber;
                        stateOf(this).loginType = LoginType.PhoneLoginType.INSTANCE;
                    } else if (emailResult instanceof EmailValidationResult.Valid) {
                        stateOf(this).login = text;
                        stateOf(this).loginType = LoginType.EmailLoginType.INSTANCE;
                    }
                    else {
                        handleUserNotFound(CalmeTraPresenterImpl.this);
                        return;
                    }
                    handleValidLogin(CalmeTraPresenterImpl.this);
                }, (Object o) -> {
                    Throwable error = (Throwable) o;
                    Log.e(CalmeTraPresenterImpl.this.getClass().getSimpleName(), error.getMessage(), error);
                    handleUserNotFound(CalmeTraPresenterImpl.this);
                });
        DisposableKt.addTo(disposable, this.disposables);
    }

    @Override
    public void start() {
        // Re-shows the last stored state on start; a fresh state has none, so the view is left as
        // inflated.
        RestoreState state = getState().state;
        if (state != null) {
            getView().showState(state);
        }
    }

    // Typed forms of the base presenter's state and bound view.
    @Override
    public CalmeTraState getState() {
        return state;
    }

    public final CalmeTraView getView() {
        return requireUi();
    }

    /**
     * Static accessors that the lambdas above and RestoreResultConsumer use to reach the typed
     * state and view.
     */
    public static final CalmeTraState stateOf(CalmeTraPresenterImpl presenter) {
        return presenter.getState();
    }

    public static final CalmeTraView viewOf(CalmeTraPresenterImpl presenter) {
        return presenter.getView();
    }

    // Throws the given throwable without declaring it, even when it is a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class CalmeTraState implements PresenterState {
        public String login;
        public LoginType loginType;
        public boolean hasError;
        public RestoreState state;

        // Only the hasError argument is read; the other fields always start from their defaults.
        public CalmeTraState(String login, LoginType loginType, boolean hasError, RestoreState state, int defaults) {
            String initialLogin;
            // Bits of defaults select which fields take their defaults: with 15, 15 & 1 = 1 gives
            // an empty login and 15 & 4 = 4 forces hasError to false, so every passed value is
            // ignored.
            if ((defaults & 1) != 0) {
                initialLogin = "";
            } else {
                initialLogin = null;
            }
            this.login = initialLogin;
            this.loginType = null;
            this.hasError = (defaults & 4) != 0 ? false : hasError;
            this.state = null;
        }

        public CalmeTraState() {
            // Gives the same all-default state as the presenter's fallback.
            this(null, null, false, null, 15);
        }
    }

    /**
     * The presenter takes no arguments; this empty type fills the base presenter's args parameter.
     */
    public static final class CalmeTraArgs implements PresenterArgs {
    }

}
