/*
 * Drives the new-password form. The fragment's focus listeners and text watchers call
 * onPasswordChanged and onRepeatPasswordChanged, which record text and touched flags in
 * NewPasswordState, run the password check use case and recompute each field's FieldState. Every
 * field update funnels into updateSubmitState, which enables submit only when both field states
 * are Valid and the subclass's isFormValid agrees. submitNewPassword runs the subclass-built
 * request, locks the form while it is in flight and hands the resulting ContactState to
 * handleNewPasswordState. Subclasses supply the initial state, the request arguments, the extra
 * form check and the success navigation.
 */
package app.feature.newpassword;

import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.contact.ContactState;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.garvavo.validation.PasswordValidationUseCase.PasswordArgs;
import app.garvavo.validation.PasswordValidationUseCase.PasswordResult;
import app.ui.base.LogoutPresenter;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.usecase.FlowableUseCase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public abstract class NewPasswordBasePresenter<
        UI extends NewPasswordView,
        STATE extends NewPasswordBasePresenter.NewPasswordState,
        ARGS extends NewPasswordBasePresenter.NewPasswordArgs,
        NEW_PASS_ARGS extends FlowableUseCase.FlowableArgs
        > extends LogoutPresenter<UI, STATE, ARGS> implements NewPasswordPresenter<UI> {

    /**
     * Validates the typed password asynchronously; its PasswordResult decides the new-password
     * field state.
     */
    public final FlowableUseCase<PasswordArgs, PasswordResult> checkPasswordAction;
    /**
     * Sends the new password; the emitted ContactState is routed through handleNewPasswordState.
     */
    public final FlowableUseCase<NEW_PASS_ARGS, ContactState> newPasswordAction;

    /**
     * Subscription of the latest password check, kept so the next call can cancel it first and
     * only the newest text's result reaches the state.
     */
    public Disposable passwordCheckDisposable;
    /**
     * True from submitNewPassword until its stream finishes; while set, updateSubmitState leaves
     * the submit button as it is.
     */
    public boolean isSubmitting;

    public static class NewPasswordState implements PresenterState {

        /**
         * Set once the password field loses focus; until then check results are stored but not
         * shown as field errors.
         */
        public boolean passwordTouched;

        /**
         * Same role as passwordTouched for the repeat field; it gates showRepeatFieldState in
         * updateRepeatState.
         */
        public boolean repeatTouched;

        /**
         * Written only when the check reports the text valid, so the repeat comparison runs
         * against the last accepted password rather than the raw field text.
         */
        public String password;

        /**
         * Raw repeat-field text, stored on every change whether it matches or not.
         */
        public String repeatPassword;

        /**
         * updateSubmitState needs both this and repeatState to be Valid.
         */
        public FieldState passwordState;

        public FieldState repeatState;

        public NewPasswordState(
                boolean passwordTouched,
                boolean repeatTouched,
                String password,
                String repeatPassword,
                FieldState passwordState,
                FieldState repeatState,
                int defaultsMask
        ) {
            // Only the touched flags are taken from the arguments; strings and field states come from the mask
            passwordTouched = (defaultsMask & 1) != 0 ? false : passwordTouched;
            repeatTouched = (defaultsMask & 2) != 0 ? false : repeatTouched;
            // Bits 4 and 8 make the two strings empty; without them the strings stay null,
            // whatever was passed.
            password = (defaultsMask & 4) != 0 ? "" : null;
            repeatPassword = (defaultsMask & 8) != 0 ? "" : null;
            this.passwordTouched = passwordTouched;
            this.repeatTouched = repeatTouched;
            this.password = password;
            this.repeatPassword = repeatPassword;
            this.passwordState = null;
            this.repeatState = null;
        }

        /**
         * Mask 63 has bits 1, 2, 4 and 8 set, so a fresh state has both touched flags false, both
         * strings empty and both field states null.
         */
        public NewPasswordState() {
            this(false, false, null, null, null, null, 63);
        }
    }

    public static class NewPasswordArgs implements PresenterArgs {
    }

    public NewPasswordBasePresenter(
            STATE initialState,
            ARGS args,
            AppRouter globalRouter,
            FlowableUseCase<PasswordArgs, PasswordResult> checkIsValidPasswordAction,
            FlowableUseCase<NEW_PASS_ARGS, ContactState> newPassAction
    ) {
        super(initialState, args, globalRouter);
        checkPasswordAction = checkIsValidPasswordAction;
        newPasswordAction = newPassAction;
        // Falls back to the subclass's createInitialState when no state was passed in.
        state = initialState == null ? createInitialState() : initialState;
    }

    @Override
    public void start() {
        // With field states still null, as in a fresh NewPasswordState, neither instanceof Valid
        // test passes and the button starts disabled.
        updateSubmitState();
    }

    public abstract void navigateToSuccess();

    @Override
    public void onPasswordChanged(boolean hasFocus, String passText) {
        // Losing focus marks the field touched, so from then on check results appear as field
        // errors.
        if (!hasFocus) {
            ((NewPasswordState) requireState()).passwordTouched = true;
        }

        // Cancelling first keeps a slow earlier result from overwriting the state computed for
        // newer text.
        Disposable disposable = passwordCheckDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // Results are observed on the Android main thread because both consumers update the view.
        disposable = checkPasswordAction.execute(new PasswordArgs(passText))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PasswordResult>() {
                    @Override
                    public void accept(PasswordResult res) {
                        // Only a valid result stores the text and re-runs the repeat comparison,
                        // since the repeat field must match the accepted password; if both fields
                        // hold the same text, both become Valid once the check accepts it.
                        if (res instanceof PasswordResult.ValidPassword) {
                            ((NewPasswordState) requireState()).password = passText;
                            applyFieldState(NewPasswordBasePresenter.this, FieldState.Valid.INSTANCE);
                            updateRepeatState();
                        } else {
                            // Other results leave the stored password unchanged and map to
                            // TooShort, Required or Invalid through toFieldState.
                            applyFieldState(NewPasswordBasePresenter.this, toFieldState(res));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        // A failing check is logged under the runtime subclass's simple name and
                        // treated as Invalid.
                        Log.e(Reflection.getOrCreateKotlinClass(NewPasswordBasePresenter.this.getClass()).getSimpleName(), it.getMessage(), it);
                        applyFieldState(NewPasswordBasePresenter.this, FieldState.Invalid.INSTANCE);
                    }
                });

        // Added to the presenter's shared disposables and also remembered so the next call can
        // dispose it.
        DisposableKt.addTo(disposable, disposables);
        passwordCheckDisposable = disposable;
    }

    @Override
    public void onRepeatPasswordChanged(boolean hasFocus, String passText) {
        ((NewPasswordState) requireState()).repeatPassword = passText;
        if (!hasFocus) {
            ((NewPasswordState) requireState()).repeatTouched = true;
        }
        updateRepeatState();
    }

    @Override
    public void submitNewPassword() {
        // Set before any view call so field updates arriving during the request cannot re-enable
        // submit.
        isSubmitting = true;
        ((NewPasswordView) requireUi()).setHintVisible(false);
        ((NewPasswordView) requireUi()).setSubmitEnabled(false);
        ((NewPasswordView) requireUi()).setLoading(true);

        Disposable disposable = newPasswordAction.execute(createNewPasswordArgs())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        ((NewPasswordView) requireUi()).setLoading(false);
                        isSubmitting = false;
                        updateSubmitState();
                    }
                })
                .subscribe(new Consumer<ContactState>() {
                    @Override
                    public void accept(ContactState contactState) {
                        handleNewPasswordState(contactState);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        // Errors are logged and shown as a dialog; no field state changes.
                        Log.e(Reflection.getOrCreateKotlinClass(NewPasswordBasePresenter.this.getClass()).getSimpleName(), it.getMessage(), it);
                        ((NewPasswordView) requireUi()).showError(it);
                    }
                });

        DisposableKt.addTo(disposable, disposables);
    }

    public abstract STATE createInitialState();

    public abstract NEW_PASS_ARGS createNewPasswordArgs();

    /**
     * Static helper for the check callbacks: stores the password field state, refreshes submit,
     * and shows the state on the field only once the field has been touched.
     */
    public static final void applyFieldState(NewPasswordBasePresenter presenter, FieldState fieldState) {
        ((NewPasswordState) presenter.requireState()).passwordState = fieldState;
        presenter.updateSubmitState();
        if (((NewPasswordState) presenter.requireState()).passwordTouched) {
            ((NewPasswordView) presenter.requireUi()).showEnterFieldState(fieldState);
        }
    }

    /**
     * Maps the returned ContactState to a UI reaction: Unknown navigates to success, Verified
     * marks the password field Invalid, Pending shows the hint and Rejected marks the repeat field
     * as mismatched; any other state changes nothing.
     */
    public void handleNewPasswordState(ContactState contactState) {
        if (contactState instanceof ContactState.Unknown) {
            navigateToSuccess();
        } else if (contactState instanceof ContactState.Verified) {
            ((NewPasswordView) requireUi()).showEnterFieldState(FieldState.Invalid.INSTANCE);
        } else if (contactState instanceof ContactState.Pending) {
            ((NewPasswordView) requireUi()).setHintVisible(true);
        } else if (contactState instanceof ContactState.Rejected) {
            ((NewPasswordView) requireUi()).showRepeatFieldState(FieldState.RepeatMismatch.INSTANCE);
        }
    }

    /**
     * Subclass hook for extra form conditions, combined with both field states in
     * updateSubmitState.
     */
    public abstract boolean isFormValid();

    /**
     * Blank repeat text gives Required, text equal to the stored accepted password gives Valid and
     * anything else gives RepeatMismatch.
     */
    public final void updateRepeatState() {
        FieldState state;
        // Whitespace-only text counts as blank, so it becomes Required rather than being compared.
        if (StringsKt.isBlank(((NewPasswordState) requireState()).repeatPassword)) {
            state = FieldState.Required.INSTANCE;
        } else if (Intrinsics.areEqual(((NewPasswordState) requireState()).repeatPassword, ((NewPasswordState) requireState()).password)) {
            state = FieldState.Valid.INSTANCE;
        } else {
            state = FieldState.RepeatMismatch.INSTANCE;
        }

        ((NewPasswordState) requireState()).repeatState = state;
        updateSubmitState();
        // The state is always stored but shown only after the repeat field has lost focus once.
        if (((NewPasswordState) requireState()).repeatTouched) {
            ((NewPasswordView) requireUi()).showRepeatFieldState(state);
        }
    }

    /**
     * InvalidPassword and any unrecognised result both become Invalid.
     */
    public final FieldState toFieldState(PasswordResult res) {
        return res instanceof PasswordResult.ShortPassword
                ? FieldState.TooShort.INSTANCE
                : res instanceof PasswordResult.EmptyPassword
                        ? FieldState.Required.INSTANCE
                        : res instanceof PasswordResult.InvalidPassword
                                ? FieldState.Invalid.INSTANCE
                                : FieldState.Invalid.INSTANCE;
    }

    public final void updateSubmitState() {
        // While a request runs, the button keeps the disabled state that submitNewPassword set,
        // whatever the field states.
        if (isSubmitting) {
            return;
        }

        NewPasswordState b1 = (NewPasswordState) requireState();
        ((NewPasswordView) requireUi()).setSubmitEnabled((b1.passwordState instanceof FieldState.Valid) && (b1.repeatState instanceof FieldState.Valid) && isFormValid());
    }
}
