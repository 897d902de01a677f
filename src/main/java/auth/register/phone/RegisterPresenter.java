/*
 * Drives a phone-and-password sign-up form. Each field change starts a validation use case, and
 * its result is stored in RegisterState. Setting a status always recomputes whether the submit
 * button is enabled, but the field's status is only shown once that field has lost focus at least
 * once. On submit, the presenter disables the form while it asks whether the stored number can
 * register. It then either navigates to SMS code entry or puts the error on the phone field.
 */
package auth.register.phone;

import android.util.Log;

import java.util.Objects;

import app.contact.PhoneNumber;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.common.DialogHelper;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.usecase.FlowableUseCase;
import app.garvavo.validation.PasswordValidationUseCase.PasswordArgs;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult.EmptyPassword;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult.InvalidPassword;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult.ShortPassword;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult.ValidPassword;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatArgs;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatResult;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatResult.EmptyPhoneNumber;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatResult.InvalidPhoneNumber;
import app.garvavo.validation.PhoneNumberFormatUseCase.PhoneFormatResult.ValidPhoneNumber;
import app.garvavo.validation.PhoneCheckUseCase.PhoneCheckArgs;
import app.verification.CodeDestination;
import auth.register.phone.FieldState.Invalid;
import auth.register.phone.FieldState.Valid;
import auth.register.phone.RegisterStepState.ButtonEnabledState;
import auth.register.phone.RegisterStepState.ErrorState;
import auth.register.phone.RegisterStepState.FieldsEnabledState;
import auth.register.phone.RegisterStepState.PassFieldState;
import auth.register.phone.RegisterStepState.PhoneFieldState;
import auth.register.phone.RegisterStepState.ProgressState;
import auth.register.phone.RegisterStepState.RepeatPassFieldState;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.text.StringsKt;

public final class RegisterPresenter extends LogoutPresenter<RegisterStepView, RegisterPresenter.RegisterState, RegisterPresenter.RegisterAction> implements RegisterStepPresenter {

    /**
     * Turns raw phone text into a ValidPhoneNumber carrying a formatted number, or into an empty
     * or invalid result.
     */
    public final FlowableUseCase<PhoneFormatArgs, PhoneFormatResult> validatePhoneAction;
    public final FlowableUseCase<PasswordArgs, PasswordResult> checkPasswordAction;
    /**
     * Classifies the stored phone number. Mobile goes on to the SMS code step, Landline is shown
     * as already registered, and Other is shown as a wrong phone.
     */
    public final FlowableUseCase<PhoneCheckArgs, PhoneNumber> checkCanRegisterAction;

    /**
     * Holds the latest password check so the next keystroke can cancel it. Without this, a slow,
     * stale result could overwrite a newer one.
     */
    public Disposable checkPasswordDisposable;
    /**
     * Same role as checkPasswordDisposable, but for the phone validation.
     */
    public Disposable validateDisposable;

    // While set, the submit button state is not recomputed.
    public boolean registering;

    public RegisterPresenter(RegisterState state,
                             RegisterAction args,
                             AppRouter globalRouter,
                             FlowableUseCase<PhoneFormatArgs, PhoneFormatResult> validateAndFormatPhoneNumberAction,
                             FlowableUseCase<PasswordArgs, PasswordResult> checkIsValidPasswordAction,
                             FlowableUseCase<PhoneCheckArgs, PhoneNumber> checkCanRegisterPhoneNumberAction) {
        super(state, args, globalRouter);
        validatePhoneAction = validateAndFormatPhoneNumberAction;
        checkPasswordAction = checkIsValidPasswordAction;
        checkCanRegisterAction = checkCanRegisterPhoneNumberAction;
        // Falls back to a fresh RegisterState, whose statuses are null, when no saved state is
        // passed in.
        this.state = state != null ? state : new RegisterState();
    }

    @Override
    public void start() {
        // With a fresh state every status is null, so the first render disables the submit button.
        updateSubmitEnabled();
    }

    @Override
    public void onSignInClicked() {
        globalRouter.setCameraEnabled(false);
    }

    @Override
    public void onPhoneChanged(boolean hasFocus, String text) {
        // Losing focus marks the field as touched. From then on its status is rendered, so errors
        // stay hidden while the user is still typing their first input.
        if (!hasFocus) {
            requireState().setPhoneTouched(true);
        }
        // Cancels the previous validation so only the result for the latest text reaches the
        // state.
        if (validateDisposable != null) {
            validateDisposable.dispose();
        }
        // The fixed region "BY" is passed on every call, so numbers are formatted against that
        // single region.
        Disposable disposable = validatePhoneAction.execute(new PhoneFormatArgs(text, "BY"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof ValidPhoneNumber) {
                        // Only a valid result updates the stored number, and it stores the
                        // formatted form. Invalid input leaves the last valid number in place,
                        // while phoneStatus turns Invalid and keeps submit disabled.
                        requireState().setPhoneNumber(((ValidPhoneNumber) result).formattedNumber);
                        setPhoneStatus(Valid.INSTANCE);
                    }
                    else {
                        if (result instanceof InvalidPhoneNumber) {
                            setPhoneStatus(Invalid.WrongPhone.INSTANCE);
                        }
                        else if (result instanceof EmptyPhoneNumber) {
                            setPhoneStatus(Invalid.RequiredField.INSTANCE);
                        }
                        else {
                            setPhoneStatus(Invalid.WrongPhone.INSTANCE);
                        }
                    }
                }, throwable -> {
                    // A failed validation is logged and treated like a wrong phone rather than
                    // left pending.
                    Log.e(this.getClass().getSimpleName(), throwable.getMessage(), throwable);
                    setPhoneStatus(Invalid.WrongPhone.INSTANCE);
                });
        // Also registering the subscription in the inherited disposables collection ties it to the
        // presenter's own cleanup.
        DisposableKt.addTo(disposable, disposables);
        validateDisposable = disposable;
    }

    @Override
    public void onPassChanged(boolean hasFocus, String text) {
        if (!hasFocus) {
            requireState().setPasswordTouched(true);
        }
        if (checkPasswordDisposable != null) {
            checkPasswordDisposable.dispose();
        }
        Disposable disposable = checkPasswordAction.execute(new PasswordArgs(text))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof ValidPassword) {
                        // The password is stored only when valid. For example, after a valid
                        // "secret12" and then a short "abc", the state still holds "secret12" but
                        // passwordStatus is ShortPassword.
                        requireState().setPassword(text);
                        setPasswordStatus(Valid.INSTANCE);
                        // The repeat field's match depends on the stored password, so it is
                        // re-checked whenever a new valid password is saved.
                        updateRepeatPasswordStatus();
                    }
                    else {
                        if (result instanceof ShortPassword) {
                            setPasswordStatus(Invalid.ShortPassword.INSTANCE);
                        }
                        else if (result instanceof EmptyPassword) {
                            setPasswordStatus(Invalid.RequiredField.INSTANCE);
                        }
                        else if (result instanceof InvalidPassword) {
                            setPasswordStatus(Invalid.InvalidPassword.INSTANCE);
                        }
                        else {
                            setPasswordStatus(Invalid.InvalidPassword.INSTANCE);
                        }
                    }
                }, throwable -> {
                    // Check failures are logged and shown as an invalid password.
                    Log.e(this.getClass().getSimpleName(), throwable.getMessage(), throwable);
                    setPasswordStatus(Invalid.InvalidPassword.INSTANCE);
                });
        DisposableKt.addTo(disposable, disposables);
        checkPasswordDisposable = disposable;
    }

    @Override
    public void onRepeatPassChanged(boolean hasFocus, String text) {
        // Unlike the password, the repeat text is stored unconditionally, before the comparison
        // against the last valid password.
        requireState().setRepeatPassword(text);
        if (!hasFocus) {
            requireState().setRepeatPasswordTouched(true);
        }
        updateRepeatPasswordStatus();
    }

    @Override
    public void onTermsChanged(boolean isChecked) {
        requireState().setTermsAccepted(isChecked);
        // Terms feed straight into the button rule, so toggling them recomputes it at once.
        updateSubmitEnabled();
    }

    @Override
    public void onSignUpClicked() {
        // Raising the flag first stops validation callbacks, which call updateSubmitEnabled, from
        // re-enabling the button while the request runs.
        registering = true;
        requireUi().renderState(new ButtonEnabledState(false));
        requireUi().renderState(new ProgressState(true));
        requireUi().renderState(new FieldsEnabledState(false));
        // Uses the stored phone number, which is the last formatted valid one, not whatever text
        // the field currently shows.
        Disposable disposable = checkCanRegisterAction
                .execute(new PhoneCheckArgs(requireState().getPhoneNumber()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success, error or disposal. It restores the progress, button and
                    // field states and clears registering, so the next field change recomputes the
                    // button from the statuses.
                    requireUi().renderState(new ProgressState(false));
                    requireUi().renderState(new ButtonEnabledState(true));
                    requireUi().renderState(new FieldsEnabledState(true));
                    registering = false;
                })
                .subscribe(phoneNumber -> {
                    Log.i(this.getClass().getSimpleName(), phoneNumber.toString());
                    if (phoneNumber instanceof PhoneNumber.Mobile) {
                        // Default-argument form: only the destination is passed.
                        DialogHelper.navigateTo(globalRouter,
                                new CodeDestination.Sms(
                                        requireState().getPhoneNumber(),
                                        requireState().getPassword()
                                ), null, 2, null);
                    } else if (phoneNumber instanceof PhoneNumber.Landline) {
                        // Rendered straight to the UI, bypassing setPhoneStatus. The stored
                        // phoneStatus stays Valid, so the button can still be enabled afterwards.
                        requireUi().renderState(new PhoneFieldState(Invalid.PhoneRegistered.INSTANCE));
                    } else if (phoneNumber instanceof PhoneNumber.Other) {
                        requireUi().renderState(new PhoneFieldState(Invalid.WrongPhone.INSTANCE));
                    }
                }, throwable -> {
                    Log.e(getClass().getSimpleName(), throwable.getMessage(), throwable);
                    // Any failure of the registration check is passed to the view as an ErrorState
                    // holding the throwable.
                    requireUi().renderState(new ErrorState(throwable));
                });
        DisposableKt.addTo(disposable, disposables);
    }

    private void updateSubmitEnabled() {
        // Skipped while a sign-up request is in flight; doFinally restores the button when it
        // ends.
        if (registering) {
            return;
        }
        boolean enabled;
        RegisterState state = requireState();
        // A null status fails instanceof, so any field that has never been validated keeps the
        // button disabled. All three statuses must be Valid and terms accepted.
        enabled = state.getPhoneStatus() instanceof Valid
                && state.getPasswordStatus() instanceof Valid
                && state.getRepeatPasswordStatus() instanceof Valid
                && state.getTermsAccepted();
        requireUi().renderState(new ButtonEnabledState(enabled));
    }

    private void updateRepeatPasswordStatus() {
        FieldState status;
        // Blank text, including whitespace only such as "  ", counts as a missing field rather
        // than a mismatch.
        if (StringsKt.isBlank(requireState().getRepeatPassword())) {
            status = Invalid.RequiredField.INSTANCE;
        } else if (Objects.equals(requireState().getRepeatPassword(), requireState().getPassword())) {
            status = Valid.INSTANCE;
        } else {
            status = Invalid.RepeatPasswordMismatch.INSTANCE;
        }

        setRepeatPasswordStatus(status);
    }

    /**
     * The status is saved before updateSubmitEnabled so the button rule reads the new value.
     * Rendering is gated on the touched flag.
     */
    private void setRepeatPasswordStatus(FieldState status) {
        requireState().setRepeatPasswordStatus(status);
        updateSubmitEnabled();
        if (requireState().getRepeatPasswordTouched()) {
            requireUi().renderState(new RepeatPassFieldState(status));
        }
    }

    /**
     * Same store, recompute and render-if-touched order as the other status setters, for the
     * password field.
     */
    private void setPasswordStatus(FieldState status) {
        requireState().setPasswordStatus(status);
        updateSubmitEnabled();
        if (requireState().getPasswordTouched()) {
            requireUi().renderState(new PassFieldState(status));
        }
    }

    /**
     * Same order again, for the phone field; used by the phone validation callbacks but not by the
     * sign-up result.
     */
    private void setPhoneStatus(FieldState status) {
        requireState().setPhoneStatus(status);
        updateSubmitEnabled();
        if (requireState().getPhoneTouched()) {
            requireUi().renderState(new PhoneFieldState(status));
        }
    }

    /**
     * Carries no data; the presenter needs no launch arguments beyond its type.
     */
    public static final class RegisterAction implements PresenterArgs {

    }

    /**
     * Mutable form state. The text fields start empty, the touched flags and terms start false,
     * and the three statuses stay null until their field is first validated.
     */
    public static final class RegisterState implements PresenterState {
        public boolean phoneTouched;
        public boolean passwordTouched;
        public boolean repeatPasswordTouched;
        /**
         * Holds the formatted number from the last valid phone result, not the raw input.
         */
        public String phoneNumber = "";
        /**
         * Holds the last password that passed validation, not the raw input.
         */
        public String password = "";
        public String repeatPassword = "";
        public boolean termsAccepted;
        /**
         * Null means not yet validated, which updateSubmitEnabled treats the same as invalid.
         */
        public FieldState phoneStatus;
        public FieldState passwordStatus;
        public FieldState repeatPasswordStatus;

        public final boolean getPhoneTouched() {
            return this.phoneTouched;
        }

        public final void setPhoneTouched(boolean z) {
            this.phoneTouched = z;
        }

        public final boolean getPasswordTouched() {
            return this.passwordTouched;
        }

        public final void setPasswordTouched(boolean z) {
            this.passwordTouched = z;
        }

        public final boolean getRepeatPasswordTouched() {
            return this.repeatPasswordTouched;
        }

        public final void setRepeatPasswordTouched(boolean z) {
            this.repeatPasswordTouched = z;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final void setPhoneNumber(String str) {
            this.phoneNumber = str;
        }

        public final String getPassword() {
            return this.password;
        }

        public final void setPassword(String str) {
            this.password = str;
        }

        public final String getRepeatPassword() {
            return this.repeatPassword;
        }

        public final void setRepeatPassword(String str) {
            this.repeatPassword = str;
        }

        public final boolean getTermsAccepted() {
            return this.termsAccepted;
        }

        public final void setTermsAccepted(boolean z) {
            this.termsAccepted = z;
        }

        public final FieldState getPhoneStatus() {
            return this.phoneStatus;
        }

        public final void setPhoneStatus(FieldState fieldState) {
            this.phoneStatus = fieldState;
        }

        public final FieldState getPasswordStatus() {
            return this.passwordStatus;
        }

        public final void setPasswordStatus(FieldState fieldState) {
            this.passwordStatus = fieldState;
        }

        public final FieldState getRepeatPasswordStatus() {
            return this.repeatPasswordStatus;
        }

        public final void setRepeatPasswordStatus(FieldState fieldState) {
            this.repeatPasswordStatus = fieldState;
        }
    }
}
