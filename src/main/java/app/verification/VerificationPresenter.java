/*
 * Drives the code entry screen. start either asks for a code or resumes the countdown from saved
 * state. Typing updates the code and the confirm button, and confirming runs a chain picked by the
 * destination's type, then navigates. The saved State carries the typed code and the deadline from
 * the last request, so a recreated presenter neither loses the input nor sends a second code. All
 * subscriptions observe on the main thread and are added to the presenter's disposables.
 */
package app.verification;

import android.util.Log;

import app.core.Provider;
import app.error.ValidationException;
import app.garvavo.auth.retry.CountdownUseCase;
import app.garvavo.auth.retry.usecase.ConfirmCodeUseCase;
import app.garvavo.auth.retry.usecase.ConfirmCodeWithPasswordUseCase;
import app.garvavo.auth.retry.usecase.RequestCodeUseCase;
import app.garvavo.session.SignInUseCase;
import app.model.CheckCodeStatus;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import garvavo.profile.validation.UpdateProfileUseCase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.DisposableKt;

/**
 * Code check for every destination: asks for a code (the use case keeps the resend wait per
 * channel), counts down to the next allowed request and confirms the typed code. A phone code
 * finishes registration and signs in, an e-mail code saves the e-mail in the profile, and a restore
 * code leads on to the new password screen with the confirmed hash.
 */
public final class VerificationPresenter extends LogoutPresenter<CheckCodeView, VerificationPresenter.State, VerificationPresenter.Args>
        implements CheckCodePresenter {
    /**
     * Confirm is enabled only when the code has exactly this many characters; a longer code, e.g.
     * seven characters, disables it too.
     */
    public static final int CODE_LENGTH = 6;

    public final RequestCodeUseCase requestCodeAction;
    public final ConfirmCodeUseCase confirmCodeAction;
    public final CountdownUseCase countdownAction;
    public final Provider<UpdateProfileUseCase> updateProfileAction;
    public final ConfirmCodeWithPasswordUseCase confirmCodeWithPasswordAction;
    public final Provider<SignInUseCase> signInAction;
    /**
     * The running countdown subscription; null until the first countdown starts.
     */
    public Disposable countdown;

    public VerificationPresenter(State state, Args args, AppRouter globalRouter, RequestCodeUseCase requestCodeAction,
                                 ConfirmCodeUseCase confirmCodeAction, CountdownUseCase countdownAction,
                                 Provider<UpdateProfileUseCase> updateProfileAction,
                                 ConfirmCodeWithPasswordUseCase confirmCodeWithPasswordAction,
                                 Provider<SignInUseCase> signInAction) {
        super(state, args, globalRouter);
        this.requestCodeAction = requestCodeAction;
        this.confirmCodeAction = confirmCodeAction;
        this.countdownAction = countdownAction;
        this.updateProfileAction = updateProfileAction;
        this.confirmCodeWithPasswordAction = confirmCodeWithPasswordAction;
        this.signInAction = signInAction;
        // A null saved state means a first start: the code is empty and nextTime is 0, which makes
        // start() request a code.
        this.state = state != null ? state : new State();
    }

    @Override
    public void start() {
        super.start();
        requireUi().showDestination(arguments.destination);
        // A restored code may already be complete, so the button is set from it here rather than
        // waiting for the first onCodeChanged.
        requireUi().setConfirmEnabled(requireState().code.length() == CODE_LENGTH);
        // nextTime 0 means no code has been requested yet. Otherwise the saved deadline is
        // resumed, so recreating the screen does not resend.
        if (requireState().nextTime == 0L) {
            requestCodeAgain();
        } else {
            startCountdown(requireState().nextTime);
        }
    }

    @Override
    public void requestCodeAgain() {
        CodeDestination destination = arguments.destination;
        // Email.Change is also an Email, so it uses the e-mail channel; any destination that is
        // neither Sms nor Email is treated as a restore.
        RequestCodeUseCase.CodeChannel channel = destination instanceof CodeDestination.Sms ? RequestCodeUseCase.CodeChannel.SmsChannel.INSTANCE
                : destination instanceof CodeDestination.Email ? RequestCodeUseCase.CodeChannel.EmailChannel.INSTANCE
                : RequestCodeUseCase.CodeChannel.RestoreDestinationChannel.INSTANCE;
        Single<RequestCodeUseCase.NextTimeToAttempt> request = requestCodeAction.execute(new RequestCodeUseCase.RequestCodeArgs(address(destination), channel));
        DisposableKt.addTo(request.observeOn(AndroidSchedulers.mainThread()).subscribe(next -> {
            // Saved before the countdown starts, so a recreation during the wait resumes this
            // deadline.
            requireState().nextTime = next.time;
            startCountdown(next.time);
        }, error -> {
            Log.e(getClass().getSimpleName(), error.getMessage(), error);
            // Only the failure is shown and nextTime is left as it was, so after a failed first
            // request the next start() asks again.
            requireUi().showGetCodeError(error, true);
        }), disposables);
    }

    public final void startCountdown(long deadline) {
        // Disposing the old timer first keeps two countdowns from writing to the same view, e.g.
        // when a code is requested again mid-wait.
        if (countdown != null) {
            countdown.dispose();
        }
        Observable<Long> secondsLeft = countdownAction.execute(new CountdownUseCase.DeadlineArgs(deadline));
        countdown = secondsLeft.observeOn(AndroidSchedulers.mainThread()).subscribe(
                seconds -> requireUi().showCountdown(seconds),
                error -> Log.e(getClass().getSimpleName(), error.getMessage(), error),
                () -> requireUi().hideCountdown());
        // Also kept with the presenter's other subscriptions, so it is disposed along with them.
        DisposableKt.addTo(countdown, disposables);
    }

    @Override
    public void onCodeChanged(String code) {
        // Stored in State so the typed code survives recreation; each edit also clears any earlier
        // wrong-code error.
        requireState().code = code;
        requireUi().hideCodeError();
        requireUi().setConfirmEnabled(code.length() == CODE_LENGTH);
    }

    @Override
    public void onConfirmClick() {
        String code = requireState().code;
        CodeDestination destination = arguments.destination;
        // Each branch builds the work as a Completable, plus the navigation to run once it
        // completes; nothing runs until the subscription below.
        Completable confirmation;
        Runnable onConfirmed;
        if (destination instanceof CodeDestination.Sms) {
            CodeDestination.Sms sms = (CodeDestination.Sms) destination;
            // Registration: the confirmed phone gets its password, then the new account signs in
            // and goes on to fill in its data.
            confirmation = confirmCodeWithPasswordAction.execute(new ConfirmCodeWithPasswordUseCase.ConfirmCodeWithPasswordArgs(code, sms.phoneNumber, sms.password))
                    .andThen(signInAction.get().execute(new SignInUseCase.SignInArgs(sms.phoneNumber, sms.password)));
            // Runs only after both the confirmation and the sign-in complete; a failure in either
            // goes to the error handler instead.
            onConfirmed = () -> {
                globalRouter.openMyData();
                globalRouter.setCameraEnabled(false);
            };
        } else if (destination instanceof CodeDestination.Email) {
            String email = ((CodeDestination.Email) destination).email;
            // Only the e-mail is sent: every other field of the update is left out (mask 509).
            Single<CheckCodeStatus> check = confirmCodeAction.execute(new ConfirmCodeUseCase.ConfirmCodeArgs(code, email));
            // The profile update is subscribed only after the code check succeeds; the returned
            // status itself is not used.
            confirmation = check.flatMapCompletable(status -> updateProfileAction.get().execute(
                    new UpdateProfileUseCase.UpdateProfileArgs(null, email, null, null, null, null, null, null, null, 509)));
            // Email.Change hands the new address back to the screen and goes back; any other
            // e-mail flow just closes the dialog.
            onConfirmed = destination instanceof CodeDestination.Email.Change ? () -> {
                requireUi().deliverEmail(email);
                globalRouter.goBack();
            } : globalRouter::dismissDialog;
        } else {
            CodeDestination.Restore restore = (CodeDestination.Restore) destination;
            Single<CheckCodeStatus> check = confirmCodeAction.execute(new ConfirmCodeUseCase.ConfirmCodeArgs(code, restore.destination));
            // A one-element array, because a lambda can only capture effectively final locals.
            // doOnSuccess fills it before completion, so onConfirmed always reads the confirmed
            // hash.
            String[] hash = new String[1];
            // ignoreElement drops the status once the hash is taken, giving the same Completable
            // shape as the other branches.
            confirmation = check.doOnSuccess(status -> hash[0] = status.hash).ignoreElement();
            onConfirmed = () -> globalRouter.showDialog(restore.destination, hash[0]);
        }
        // Shown before subscribing; doFinally hides it after success, error or disposal alike.
        requireUi().showProgress(true);
        DisposableKt.addTo(confirmation.observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> requireUi().showProgress(false))
                .subscribe(onConfirmed::run, error -> {
                    Log.e(getClass().getSimpleName(), error.getMessage(), error);
                    // A ValidationException is shown as a wrong code next to the input; any other
                    // error goes to the general confirm error.
                    if (error instanceof ValidationException) {
                        requireUi().showCodeError(CheckCodeView.CodeError.WrongCode.INSTANCE);
                    } else {
                        requireUi().showConfirmCodeError(error);
                    }
                }), disposables);
    }

    @Override
    public void onWrongDestinationClick() {
        // Leaves the code screen without sending or confirming anything.
        globalRouter.goBack();
    }

    /**
     * The phone, e-mail or restore target a code is sent to. As in requestCodeAgain, anything that
     * is neither Sms nor Email is cast to Restore.
     */
    private static String address(CodeDestination destination) {
        if (destination instanceof CodeDestination.Sms) {
            return ((CodeDestination.Sms) destination).phoneNumber;
        } else if (destination instanceof CodeDestination.Email) {
            return ((CodeDestination.Email) destination).email;
        }
        return ((CodeDestination.Restore) destination).destination;
    }

    /**
     * The destination's subtype decides the channel, the address and the chain run on confirm.
     */
    public static final class Args implements PresenterArgs {
        public final CodeDestination destination;

        public Args(CodeDestination destination) {
            this.destination = destination;
        }
    }

    /**
     * The typed code and the time from which a new code may be asked for (0 until the first
     * request), kept across recreation.
     */
    public static final class State implements PresenterState {
        public String code = "";
        public long nextTime;
    }
}
