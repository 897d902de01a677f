/*
 * Drives a profile edit form. Each name field and the birth date are checked by asynchronous use
 * cases, and their results arrive on the Android main thread, are written into FormState, and feed
 * updateSubmitEnabled. That method enables submit only when every field passes and a gender is
 * chosen, and field errors reach the view only after the field is marked touched. saveUser sends
 * the accepted values through updateUserAction, keeps isSaving set while the request runs, and
 * hands success to the subclass through onUserUpdated. start fills the view from the user in
 * FormArgs when no saved state exists.
 */
package app.mydata.ui;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.core.result.Outcome;
import app.model.Gender;
import app.model.Patient;
import app.model.User;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.mydata.ui.ValidationState.FieldError;
import app.mydata.ui.ValidationState.Valid;
import app.navigation.AppRouter;
import app.state.UnexpectedStateException;
import app.ui.base.LogoutPresenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import garvavo.profile.validation.UpdateProfileUseCase.UpdateProfileArgs;
import garvavo.profile.validation.ValidateDateOfBirthUseCase.DateArgs;
import garvavo.profile.validation.ValidateDateOfBirthUseCase.DateOfBirthResult;
import garvavo.profile.validation.ValidateNameUseCase.NameArgs;
import garvavo.profile.validation.ValidateNameUseCase.NameValidationResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Date;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;

public abstract class UserFormPresenter<
        UI extends BaseView> extends
        LogoutPresenter<UI, UserFormPresenter.FormState, UserFormPresenter.FormArgs> implements MyDataPresenter<UI> {

    public static final Companion Companion = new Companion();

    /**
     * checkIsValidNamesAction is shared by all three name fields, while parseDateAction checks
     * birth-date text and updateUserAction performs the save.
     */
    public final FlowableUseCase<DateArgs, DateOfBirthResult> parseDateAction;
    public final FlowableUseCase<NameArgs, NameValidationResult> checkIsValidNamesAction;
    public final CompletableUseCase<UpdateProfileArgs> updateUserAction;

    public UserFormPresenter(@Nullable FormState state,
                             @NonNull FormArgs arguments,
                             @NonNull AppRouter globalRouter,
                             @NonNull FlowableUseCase<DateArgs, DateOfBirthResult> parseDateAction,
                             @NonNull FlowableUseCase<NameArgs, NameValidationResult> checkIsValidNamesAction,
                             @NonNull CompletableUseCase<UpdateProfileArgs> updateUserAction) {
        super(state, arguments, globalRouter);
        this.parseDateAction = parseDateAction;
        this.checkIsValidNamesAction = checkIsValidNamesAction;
        this.updateUserAction = updateUserAction;
        // The state argument is null on first creation, and start then builds a fresh FormState; a
        // non-null state is kept as is.
        this.state = state;
    }

    /**
     * Each name field keeps its latest validation subscription so the next call can dispose it
     * first; otherwise an older, slower check could finish later and overwrite state for newer
     * text.
     */
    public Disposable nameDisposable;
    public Disposable surnameDisposable;
    public Disposable middleNameDisposable;

    @Override
    public void validateMiddleName(boolean isNameBlurEvent, @NonNull String middleName) {
        // Any call that is not a blur event marks the field touched, and from then on
        // setMiddleNameState pushes the field's state to the view.
        if (!isNameBlurEvent) {
            requireState().isMiddleNameTouched = true;
        }

        if (middleNameDisposable != null) {
            middleNameDisposable.dispose();
        }

        Disposable d = checkIsValidNamesAction.execute(new NameArgs(middleName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nameState -> {
                    if (nameState instanceof NameValidationResult.Valid) {
                        requireState().middleName = middleName;
                        setMiddleNameState(Valid.INSTANCE);
                    } else {
                        // Any non-valid result clears the stored middle name. An Empty result
                        // still counts as valid, so it is saved as an empty string, and a rejected
                        // value is never saved.
                        requireState().middleName = "";

                        if (nameState instanceof NameValidationResult.TooShort) {
                            setMiddleNameState(FieldError.TooShort.INSTANCE);
                        } else if (nameState instanceof NameValidationResult.Empty) {
                            setMiddleNameState(Valid.INSTANCE);
                        } else {
                            setMiddleNameState(FieldError.Invalid.INSTANCE);
                        }
                    }
                }, t -> {
                    // The error is logged under the simple Kotlin class name of the concrete
                    // presenter, and the failure is treated as an invalid value, so submit stays
                    // disabled.
                    Log.e(Reflection.getOrCreateKotlinClass(getClass()).getSimpleName(), t.getMessage(), t);
                    setMiddleNameState(FieldError.Invalid.INSTANCE);
                });

        DisposableKt.addTo(d, disposables);

        middleNameDisposable = d;
    }

    private void setMiddleNameState(@NonNull ValidationState middleNameState) {
        // State is stored and submit recomputed even for an untouched field, so the button
        // reflects errors the user hasn't been shown yet.
        requireState().middleNameState = middleNameState;

        updateSubmitEnabled();

        if (requireState().isMiddleNameTouched) {
            requireUi().showMiddleNameState(middleNameState);
        }
    }

    @Override
    public void parseDate(@NonNull String text) {
        // The same dispose-then-resubscribe pattern as for the name fields, but with no touched
        // flag: the birthday error is shown or hidden on every result.
        if (dateDisposable != null) {
            dateDisposable.dispose();
        }

        Disposable d = parseDateAction.execute(new DateArgs(text))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parseResult -> {
                    // isDateValid is read inverted: Boolean.FALSE marks an accepted date and
                    // Boolean.TRUE a rejected one, matching the check in updateSubmitEnabled.
                    if (parseResult instanceof DateOfBirthResult.Valid) {
                        Boolean isDateValid = Boolean.FALSE;
                        requireState().isDateValid = isDateValid;
                        // The parsed millis go into userId, which saveUser passes into
                        // UpdateProfileArgs.
                        requireState().userId = ((DateOfBirthResult.Valid) parseResult).dateMillis;
                        requireUi().showBirthdayError(false);
                    } else if (parseResult instanceof DateOfBirthResult.Malformed) {
                        Boolean isDateValid = Boolean.TRUE;
                        requireState().isDateValid = isDateValid;
                        requireUi().showBirthdayError(false);
                    } else if (parseResult instanceof DateOfBirthResult.Underage) {
                        requireState().isDateValid = Boolean.TRUE;
                        requireUi().showBirthdayError(true);
                    }

                    updateSubmitEnabled();
                }, t -> {
                    Log.e(Reflection.getOrCreateKotlinClass(getClass()).getSimpleName(), t.getMessage(), t);
                    // A failed parse rejects the date without changing the birthday error.
                    requireState().isDateValid = Boolean.TRUE;
                });

        DisposableKt.addTo(d, disposables);

        dateDisposable = d;
    }

    public Disposable dateDisposable;

    @Override
    public void setGender(@NonNull Outcome gender) {
        requireState().gender = gender;

        updateSubmitEnabled();
    }

    /**
     * Submit needs all of these: the date flag equal to Boolean.FALSE (null, as before any parse,
     * fails), Valid states for surname, name and middle name, and a non-null gender. For example,
     * a fresh FormState has null surname and name states, so the button starts disabled even
     * though the middle name state defaults to Valid.
     */
    public final void updateSubmitEnabled() {
        // While a save runs the button is left unchanged, so validation results that arrive
        // meanwhile can't re-enable it.
        if (isSaving) {
            return;
        }

        boolean isDateValid = Boolean.FALSE.equals(requireState().isDateValid);
        boolean isSurnameValid = requireState().surnameState instanceof Valid;
        boolean isNameValid = requireState().nameState instanceof Valid;
        boolean isMiddleNameValid = requireState().middleNameState instanceof Valid;
        requireUi().setSubmitEnabled(isDateValid && isSurnameValid && isNameValid && isMiddleNameValid && requireState().gender != null);
    }

    @Override
    public void saveUser() {
        // Set first so that updateSubmitEnabled stops changing the button until ActionRunnable
        // index 0 clears the flag.
        isSaving = true;

        // Loading is turned off only by ActionRunnable index 0 in doFinally, which RxJava runs
        // after the completion or error callback, or on disposal. So onUserUpdated and
        // showUpdateError both run while loading is still shown.
        requireUi().setLoading(true);

        // FormState holds only accepted values. mapGender runs while these arguments are built,
        // before the use case is subscribed, and throws when gender is null; updateSubmitEnabled
        // enables submit only once gender is set.
        Disposable d = updateUserAction.execute(new UpdateProfileArgs(null, null, null,
                        requireState().name,
                        requireState().surname,
                        requireState().middleName,
                        requireState().userId,
                        mapGender(requireState().gender), null, 263))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new ActionRunnable(0, this))
                .subscribe(new ActionRunnable(1, this), t -> {
                    Log.e(Reflection.getOrCreateKotlinClass(getClass()).getSimpleName(), t.getMessage(), t);
                    requireUi().showUpdateError(t);
                });

        DisposableKt.addTo(d, disposables);
    }

    /**
     * Called through ActionRunnable index 1 on the main thread when updateUserAction completes,
     * before loading is hidden.
     */
    public abstract void onUserUpdated();

    public boolean isSaving;

    /**
     * Follows the flow of validateMiddleName, with two differences: an Empty surname is a Required
     * error, and a rejected value leaves the last accepted surname in state instead of clearing
     * it.
     */
    @Override
    public void validateSurname(boolean isNameBlurEvent, @NonNull String surname) {
        if (!isNameBlurEvent) {
            requireState().isSurnameTouched = true;
        }

        if (surnameDisposable != null) {
            surnameDisposable.dispose();
        }

        Disposable d = checkIsValidNamesAction.execute(new NameArgs(surname))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nameState -> {
                    if (nameState instanceof NameValidationResult.Valid) {
                        requireState().surname = surname;
                        setSurnameState(Valid.INSTANCE);
                    } else {
                        if (nameState instanceof NameValidationResult.TooShort) {
                            setSurnameState(FieldError.TooShort.INSTANCE);
                        } else if (nameState instanceof NameValidationResult.Empty) {
                            setSurnameState(FieldError.Required.INSTANCE);
                        } else {
                            setSurnameState(FieldError.Invalid.INSTANCE);
                        }
                    }
                }, t -> {
                    Log.e(Reflection.getOrCreateKotlinClass(getClass()).getSimpleName(), t.getMessage(), t);
                    setSurnameState(FieldError.Invalid.INSTANCE);
                });

        DisposableKt.addTo(d, disposables);

        surnameDisposable = d;
    }

    private void setSurnameState(@NonNull ValidationState surnameState) {
        requireState().surnameState = surnameState;

        updateSubmitEnabled();

        if (requireState().isSurnameTouched) {
            requireUi().showSurnameState(surnameState);
        }
    }

    /**
     * Mirrors validateSurname for the first name: only a Valid result updates the stored name, and
     * Empty yields Required.
     */
    @Override
    public void validateName(boolean isNameBlurEvent, @NonNull String name) {
        if (!isNameBlurEvent) {
            requireState().isNameTouched = true;
        }

        if (nameDisposable != null) {
            nameDisposable.dispose();
        }

        Disposable d = checkIsValidNamesAction.execute(new NameArgs(name))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nameState -> {
                    if (nameState instanceof NameValidationResult.Valid) {
                        requireState().name = name;
                        setNameState(Valid.INSTANCE);
                    } else {
                        if (nameState instanceof NameValidationResult.TooShort) {
                            setNameState(FieldError.TooShort.INSTANCE);
                        } else if (nameState instanceof NameValidationResult.Empty) {
                            setNameState(FieldError.Required.INSTANCE);
                        } else {
                            setNameState(FieldError.Invalid.INSTANCE);
                        }
                    }
                }, t -> {
                    Log.e(Reflection.getOrCreateKotlinClass(getClass()).getSimpleName(), t.getMessage(), t);
                    setNameState(FieldError.Invalid.INSTANCE);
                });

        DisposableKt.addTo(d, disposables);

        nameDisposable = d;
    }

    private void setNameState(@NonNull ValidationState nameState) {
        requireState().nameState = nameState;

        updateSubmitEnabled();

        if (requireState().isNameTouched) {
            requireUi().showNameState(nameState);
        }
    }

    @Override
    public void start() {
        // A null state means nothing was restored, so a fresh FormState with all defaults is built
        // and the view is filled from the patient in FormArgs. When state was restored, the view
        // is not refilled here.
        if (state == null) {
            this.state = new FormState();
            User user = arguments.user;
            if (user != null) {
                Patient patient = user.patient;
                if (patient != null) {
                    String surname = patient.surname;
                    if (surname != null) {
                        // Only the view receives these values; FormState keeps empty strings and
                        // null states, so submit stays disabled until the validate and parse
                        // methods accept input.
                        requireUi().showSurname(surname);
                    }

                    String name = patient.firstName;
                    if (name != null) {
                        requireUi().showName(name);
                    }

                    String middleName = patient.middleName;
                    if (middleName != null) {
                        requireUi().showMiddleName(middleName);
                    }

                    Date birthday = patient.birthday;
                    if (birthday != null) {
                        requireUi().showBirthday(birthday);
                    }

                    Gender gender = patient.gender;
                    if (gender != null) {
                        UI ui = requireUi();
                        Outcome outcome;
                        // Male is shown as Outcome.Success and Female as Outcome.Failure, the
                        // inverse of mapGender; any other Gender subtype throws
                        // NoWhenBranchMatchedException.
                        if (gender instanceof Gender.Male) {
                            outcome = Outcome.Success.INSTANCE;
                        } else if (gender instanceof Gender.Female) {
                            outcome = Outcome.Failure.INSTANCE;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        ui.showGender(outcome);
                    }
                }
            }
        }

        // Runs for both fresh and restored state so the button matches the current FormState.
        updateSubmitEnabled();
    }

    /**
     * Converts the form's Outcome back to a Gender for saving; null or any other Outcome throws
     * UnexpectedStateException.
     */
    public final Gender mapGender(Outcome gender) {
        if (gender instanceof Outcome.Success) {
            return Gender.Male.instance;
        } else if (gender instanceof Outcome.Failure) {
            return Gender.Female.instance;
        }
        throw new UnexpectedStateException("Gender must be set", null, 2);
    }

    public static final class FormState implements PresenterState {

        /**
         * Each set bit of mask replaces one argument with its default, in parameter order, from 1
         * for isSurnameTouched up to 2048 for middleNameState. For example, mask 48 (16 + 32)
         * turns surname and name into empty strings and keeps every other argument.
         */
        public FormState(boolean isSurnameTouched, boolean isNameTouched, boolean isMiddleNameTouched, long userId, String surname, String name, String middleName, Outcome gender, Boolean isDateValid, ValidationState surnameState, ValidationState nameState, ValidationState middleNameState, int mask) {
            isSurnameTouched = (mask & 1) != 0 ? false : isSurnameTouched;
            isNameTouched = (mask & 2) != 0 ? false : isNameTouched;
            isMiddleNameTouched = (mask & 4) != 0 ? false : isMiddleNameTouched;
            userId = (mask & 8) != 0 ? 0L : userId;
            surname = (mask & 16) != 0 ? "" : surname;
            name = (mask & 32) != 0 ? "" : name;
            middleName = (mask & 64) != 0 ? "" : middleName;
            gender = (mask & 128) != 0 ? null : gender;
            isDateValid = (mask & 256) != 0 ? null : isDateValid;
            surnameState = (mask & 512) != 0 ? null : surnameState;
            nameState = (mask & 1024) != 0 ? null : nameState;
            // middleNameState defaults to Valid rather than null, so an untouched, optional middle
            // name never blocks submit.
            middleNameState = (mask & 2048) != 0 ? Valid.INSTANCE : middleNameState;
            this.isSurnameTouched = isSurnameTouched;
            this.isNameTouched = isNameTouched;
            this.isMiddleNameTouched = isMiddleNameTouched;
            this.userId = userId;
            this.surname = surname;
            this.name = name;
            this.middleName = middleName;
            this.gender = gender;
            this.isDateValid = isDateValid;
            this.surnameState = surnameState;
            this.nameState = nameState;
            this.middleNameState = middleNameState;
        }

        /**
         * 4095 sets all twelve bits (1 through 2048), so every passed argument is ignored. The
         * result has false touched flags, userId 0, empty strings, a null gender, a null date
         * flag, null name states and a Valid middle name state.
         */
        public FormState() {
            this(false, false, false, 0, null, null, null,
                    null, null, null, null, null, 4095);
        }

        public boolean isSurnameTouched;
        public boolean isNameTouched;
        public boolean isMiddleNameTouched;
        /**
         * Дата рождения в миллисекундах
         */
        public long userId;
        @NonNull public String surname;
        @NonNull public String name;
        @NonNull public String middleName;
        @Nullable public Outcome gender;
        /**
         * Null until the first parse result, then Boolean.FALSE for an accepted date and
         * Boolean.TRUE otherwise.
         */
        @Nullable public Boolean isDateValid;
        @Nullable public ValidationState surnameState;
        @Nullable public ValidationState nameState;
        @NonNull public ValidationState middleNameState;
    }

    /**
     * Wraps the user whose patient data start copies into the view; equality and hash depend only
     * on that user.
     */
    public static final class FormArgs implements PresenterArgs {

        @Nullable public final User user;

        public FormArgs(@Nullable User user) {
            this.user = user;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof FormArgs) {
                    FormArgs otherArgs = (FormArgs) other;
                    if (Objects.equals(user, otherArgs.user)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // A null user hashes to 0, consistent with equals treating two null users as equal.
            return user != null ? user.hashCode() : 0;
        }

        public String toString() {
            return "Args(user=" + user + ")";
        }
    }

    /**
     * Has no members; the private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {

        private Companion() {

        }
    }
}
