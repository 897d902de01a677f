/*
 * Runs the screen where the user types a confirmation code sent by SMS or email. createPresenter
 * builds a VerificationPresenter from the destination argument, saved state, preference-backed
 * timers and backend use cases. The presenter then drives the layout through the CheckCodeView
 * methods. Taps and pin typing, wired in onViewStateRestored, go back to the presenter. Error
 * dialogs are shown under fixed tags, so their button presses return through onDialogAction and
 * either retry, close the screen or go to the base class. Each view method reaches the layout by
 * casting the inherited binding field to PinCodeScreenBinding.
 */
package app.verification;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnerel.garvavo.App;
import app.ui.binding.PinCodeScreenBinding;

import app.di.ServiceLocator;
import app.core.Provider;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.AppRouter;
import app.prefs.LongPreference;
import app.prefs.StringPreference;
import app.state.UnexpectedStateException;
import garvavo.profile.validation.UpdateProfileUseCase;
import app.garvavo.auth.retry.CountdownUseCase;
import app.garvavo.session.SignInUseCase;
import app.garvavo.auth.retry.usecase.ConfirmCodeUseCase;
import app.garvavo.auth.retry.usecase.ConfirmCodeWithPasswordUseCase;
import app.garvavo.auth.retry.usecase.RequestCodeUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.ui.base.BaseComponentFragment;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.common.DialogHelper;
import app.util.PhoneFormatter;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

public final class CheckCodeFragment extends BaseComponentFragment implements CheckCodeView {

    /**
     * Builds the whole dependency graph on each call. The only inputs from outside are the
     * fragment arguments and savedState, which is whatever the base class hands back.
     */
    @Override
    public Presenter createPresenter(Serializable savedState) {
        ServiceLocator serviceLocator = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        Serializable destinationArg = requireArguments().getSerializable("EXTRA_DESTINATION_TYPE");
        // A value of any other type, or a missing one, becomes null here and is then rejected on
        // the next line.
        CodeDestination destinationType = (destinationArg instanceof CodeDestination) ? (CodeDestination) destinationArg : null;
        // Fails with a NullPointerException carrying this message, so the screen cannot start
        // without a CodeDestination under EXTRA_DESTINATION_TYPE.
        destinationType = Objects.requireNonNull(destinationType, "Destination must be specified");
        int containerId = getId();
        // savedState that is null or of another type is passed on as null state.
        VerificationPresenter.State state = (savedState instanceof VerificationPresenter.State) ? (VerificationPresenter.State) savedState : null;
        VerificationPresenter.Args args = new VerificationPresenter.Args(destinationType);
        // The router is tied to this fragment's own container id, taken from getId().
        AppRouter router = serviceLocator.createRouter(activity, null, containerId);
        Scheduler ioScheduler = Schedulers.io();
        GarvavoBackendHelper backendService = serviceLocator.getBackendService();
        // Three pairs of preferences follow, one pair each for SMS, email and restore codes. Each
        // pair holds a stored destination string and a long next-allowed-request value, under
        // distinct keys.
        SharedPreferences phonePrefs = serviceLocator.getAppSettingsPrefs();
        StringPreference phoneForSms = new StringPreference(phonePrefs, "PHONE_FOR_SMS_KEY");
        SharedPreferences smsTimePrefs = serviceLocator.getAppSettingsPrefs();
        LongPreference nextTimeMayAskForSms = new LongPreference(smsTimePrefs, "NEXT_TIME_MAY_ASK_FOR_SMS_KEY");
        SharedPreferences emailPrefs = serviceLocator.getAppSettingsPrefs();
        StringPreference emailForCode = new StringPreference(emailPrefs, "EMAIL_FOR_CODE_KEY");
        SharedPreferences emailTimePrefs = serviceLocator.getAppSettingsPrefs();
        LongPreference nextTimeMayAskForEmailCode = new LongPreference(emailTimePrefs, "NEXT_TIME_MAY_ASK_FOR_EMAIL_CODE_KEY");
        SharedPreferences restorePrefs = serviceLocator.getAppSettingsPrefs();
        StringPreference restoreDestination = new StringPreference(restorePrefs, "RESTORE_DESTINATION_FOR_CODE_KEY");
        SharedPreferences restoreTimePrefs = serviceLocator.getAppSettingsPrefs();
        LongPreference nextTimeMayAskForRestoreCode = new LongPreference(restoreTimePrefs, "NEXT_TIME_MAY_ASK_FOR_RESTORE_DESTINATION_CODE_KEY");
        // RequestCodeUseCase gets all six preferences plus the IO scheduler, so it can read and
        // update the destination and wait time for every destination kind.
        RequestCodeUseCase requestCodeUseCase = new RequestCodeUseCase(ioScheduler, backendService, phoneForSms,
                nextTimeMayAskForSms, emailForCode, nextTimeMayAskForEmailCode, restoreDestination, nextTimeMayAskForRestoreCode);
        ConfirmCodeUseCase confirmCodeUseCase = new ConfirmCodeUseCase(ioScheduler, serviceLocator.getBackendService());
        CountdownUseCase countdownUseCase = new CountdownUseCase();
        // The profile-update and sign-in use cases are handed over as providers, not as instances.
        Provider<UpdateProfileUseCase> updateProfileUseCaseProvider = serviceLocator.getUpdateProfileUseCaseProvider();
        ConfirmCodeWithPasswordUseCase confirmCodeWithPasswordUseCase = new ConfirmCodeWithPasswordUseCase(ioScheduler, serviceLocator.getBackendService());
        Provider<SignInUseCase> signInUseCaseProvider = serviceLocator.getSignInUseCaseProvider();
        return new VerificationPresenter(state, args, router, requestCodeUseCase, confirmCodeUseCase, countdownUseCase,
                updateProfileUseCaseProvider, confirmCodeWithPasswordUseCase, signInUseCaseProvider);
    }

    /**
     * Dialogs are told apart only by the tag they were shown with in showGetCodeError or
     * showConfirmCodeError.
     */
    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        String tag = dialogFragment.getTag();
        if ("DLG_CODE_CONFIRM_ERROR".equals(tag)) {
            // The confirm-error dialog is built with canRetry false, so Negative is the only
            // button handled. Any other button is treated as an impossible state and thrown.
            if (!Objects.equals(whichButton, DialogAction.Negative.INSTANCE)) {
                throw sneakyThrow(new UnexpectedStateException("Unexpected dialog button was clicked", null, 2));
            }
            DialogHelper.closeScreen(this);
            return;
        } else if ("DLG_GET_CODE_ERROR".equals(tag)) {
            // Positive on the get-code dialog asks the presenter for a new code and leaves the
            // screen open.
            if (Objects.equals(whichButton, DialogAction.Positive.INSTANCE)) {
                ((CheckCodePresenter) getPresenter()).requestCodeAgain();
                return;
            }
            // On the get-code dialog, a button that is neither Positive nor Negative is ignored.
            if (!Objects.equals(whichButton, DialogAction.Negative.INSTANCE)) {
                return;
            }
            DialogHelper.closeScreen(this);
            return;
        }
        // Tags not handled above go to the base class.
        super.onDialogAction(dialogFragment, whichButton);
    }

    /**
     * wrongDestinationText is a string resource id. description is HTML-formatted text, typically
     * with the destination filled in.
     */
    public final void setDestinationTexts(int wrongDestinationText, String description) {
        PinCodeScreenBinding binding = (PinCodeScreenBinding) this.binding;
        binding.wrongDestinationView.setText(wrongDestinationText);
        // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use the
        // single-argument form.
        binding.subtitleView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(description));
    }

    @Override
    public void showCountdown(long secondsLeft) {
        PinCodeScreenBinding binding = (PinCodeScreenBinding) this.binding;
        binding.timerView.setVisibility(View.VISIBLE);
        // Example: with 125 seconds, remainder is 5 and minutes is 2, so the text shows 3 minutes.
        // With 120 it shows 2. With 45, minutes is 0 and the seconds text shows 45.
        long remainder = secondsLeft % 60;
        long minutes = TimeUnit.SECONDS.toMinutes(secondsLeft);
        // Minutes are rounded up when there are leftover seconds
        binding.timerView.setText(minutes > 0L
                ? getString(R.string.number_checking_min, remainder != 0L ? minutes + 1L : minutes)
                : getString(R.string.number_checking_sec, secondsLeft));
    }

    @Override
    public void showCodeError(CheckCodeView.CodeError error) {
        // Marks the pin field as in error and shows the error text for the given kind.
        PinCodeScreenBinding binding = (PinCodeScreenBinding) this.binding;
        binding.pinCode.setErrorStatus(true);
        binding.errorView.setVisibility(View.VISIBLE);
        int errorText;
        if (error instanceof CheckCodeView.CodeError.WrongCode) {
            errorText = R.string.number_checking_wrong_code;
        } else {
            // Only WrongCode and OldCode are mapped; any other CodeError subclass makes this
            // throw.
            if (!(error instanceof CheckCodeView.CodeError.OldCode)) {
                throw new NoWhenBranchMatchedException();
            }
            errorText = R.string.number_checking_old_code;
        }
        binding.errorView.setText(errorText);
    }

    @Override
    public void hideCountdown() {
        PinCodeScreenBinding binding = (PinCodeScreenBinding) this.binding;
        binding.timerView.setVisibility(View.GONE);
    }

    /**
     * While progress is shown the confirm button is disabled. Hiding progress re-enables it
     * whatever setConfirmEnabled last set.
     */
    @Override
    public void showProgress(boolean visible) {
        PinCodeScreenBinding binding = (PinCodeScreenBinding) this.binding;
        binding.confirmButton.setEnabled(!visible);
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideCodeError() {
        PinCodeScreenBinding binding = (PinCodeScreenBinding) this.binding;
        // INVISIBLE keeps the error view's layout space, while the timer uses GONE.
        binding.errorView.setVisibility(View.INVISIBLE);
        binding.pinCode.setErrorStatus(false);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        PinCodeScreenBinding binding = (PinCodeScreenBinding) this.binding;
        binding.confirmButton.setEnabled(enabled);
    }

    /**
     * Each listener looks the presenter up when it fires, rather than capturing it at wiring time.
     */
    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        PinCodeScreenBinding binding = (PinCodeScreenBinding) this.binding;
        binding.wrongDestinationView.setOnClickListener(v -> getCheckCodePresenter(this).onWrongDestinationClick());
        binding.confirmButton.setOnClickListener(v -> getCheckCodePresenter(this).onConfirmClick());
        // Tapping the title asks for a fresh code, the same action as Positive on the get-code
        // error dialog.
        binding.titleView.setOnClickListener(v -> getCheckCodePresenter(this).requestCodeAgain());
        // The listener is a Kotlin function, so it must return Unit. The whole current pin text is
        // passed on every change.
        binding.pinCode.setOnTextChangedListener(sequence -> {
            getCheckCodePresenter(this).onCodeChanged(sequence.toString());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showDestination(CodeDestination destinationType) {
        // Both Email subclasses, Change and Confirm, match the Email branch.
        if (destinationType instanceof CodeDestination.Sms) {
            showPhoneDestination(PhoneFormatter.format(((CodeDestination.Sms) destinationType).phoneNumber));
        } else if (destinationType instanceof CodeDestination.Email) {
            showEmailDestination(((CodeDestination.Email) destinationType).email);
        } else if (destinationType instanceof CodeDestination.Restore) {
            CodeDestination.Restore restore = (CodeDestination.Restore) destinationType;
            // For Restore, the login type decides how the destination string is shown: as an
            // email, or as a phone number through PhoneFormatter. Any other login type shows
            // nothing.
            LoginType loginType = restore.loginType;
            if (loginType instanceof LoginType.Email) {
                showEmailDestination(restore.destination);
            } else if (loginType instanceof LoginType.Phone) {
                showPhoneDestination(PhoneFormatter.format(restore.destination));
            }
        }
    }

    /**
     * Sends the email back as RESULT_OK with EXTRA_EMAIL to the target fragment, using its request
     * code. Nothing happens when no target fragment is set.
     */
    @Override
    public void deliverEmail(String email) {
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("EXTRA_EMAIL", email));
        }
    }

    public CheckCodeFragment() {
        // The layout is given to the base class here. getBindingInflater then binds that
        // already-inflated view.
        super(R.layout.fragment_check_code);
    }

    /**
     * Casts the base presenter. It throws ClassCastException if the presenter is not a
     * CheckCodePresenter.
     */
    public static final CheckCodePresenter getCheckCodePresenter(CheckCodeFragment fragment) {
        return (CheckCodePresenter) fragment.getPresenter();
    }

    @Override
    public Function1<View, PinCodeScreenBinding> getBindingInflater() {
        return PinCodeScreenBinding::bind;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    public final void showEmailDestination(String destination) {
        // Sets the email title, the email description and the wrong-email link text;
        // showPhoneDestination does the same for phone numbers.
        DialogHelper.setTitle(this, R.string.my_data_email_checking_title);
        String description = getString(R.string.number_checking_description_email, destination);
        setDestinationTexts(R.string.number_checking_wrong_email, description);
    }

    public final void showPhoneDestination(String destination) {
        DialogHelper.setTitle(this, R.string.number_checking_title);
        String description = getString(R.string.number_checking_description_sms, destination);
        setDestinationTexts(R.string.number_checking_wrong_number, description);
    }

    @Override
    public void showGetCodeError(Throwable exception, boolean canRetry) {
        // The dialog carries canRetry, and its button results come back to onDialogAction under
        // DLG_GET_CODE_ERROR.
        DialogHelper.showErrorDialog(getComponent(), exception, canRetry, "DLG_GET_CODE_ERROR");
    }

    @Override
    public void showConfirmCodeError(Throwable exception) {
        // Confirm errors are always shown without a retry option.
        DialogHelper.showErrorDialog(getComponent(), exception, false, "DLG_CODE_CONFIRM_ERROR");
    }

    // Lets an exception pass without being declared in the signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of generic erasure the cast does nothing at runtime, so the original throwable
        // is rethrown as is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }
}
