/*
 * Drives the clinic-selection screen: it loads the clinic list into a State object, keeps that
 * State in step with the login, password, chosen clinic and custom-number inputs, and enables
 * submit only when the inputs form a complete choice. Submission chains a chosen-clinic sync or a
 * custom-number profile update, then a profile refetch, then a registration step skipped for
 * profiles that already name a clinic. isSubmitting freezes the submit-button logic while that
 * chain runs, and both subscriptions go into the base presenter's disposables. Subclasses decide
 * what follows a successful submit through proceedWithClinic, and State lets start() restore the
 * list, the mode and the last registration error.
 */
package app.clinic.select;

import android.util.Log;

import app.clinic.select.SelectClinicView.RegisterError;
import app.error.OfflineException;
import app.error.ServerException;
import app.common.DialogHelper;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.model.NamedOption;
import app.navigation.AppRouter;
import app.garvavo.consult.session.StartConsultUseCase;
import app.ui.base.LogoutPresenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.util.Strings;
import app.model.Patient;
import garvavo.profile.validation.SyncUserUseCase.SyncUserArgs;
import garvavo.profile.validation.UpdateProfileUseCase.UpdateProfileArgs;
import app.garvavo.account.GetUserProfileAction.GetUserProfileArgs;
import garvavo.profile.validation.GetProfilesUseCase.GetProfilesArgs;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Базовая реализация  prеsеntеr для MVP фрагмента выбора клиники
 */

public abstract class BaseSelectClinicPresenter<UI extends SelectClinicView> extends LogoutPresenter<UI, BaseSelectClinicPresenter.State, BaseSelectClinicPresenter.Args> implements SelectClinicPresenter<UI> {
    /**
     * Emits the clinic list; each emission replaces State.clinics and redraws the list on the main
     * thread.
     */
    public final FlowableUseCase<GetProfilesArgs, List<NamedOption>> getClinicsAction;
    /**
     * Used on submit only when no listed clinic is selected, to save the custom clinic number to
     * the profile.
     */
    public final CompletableUseCase<UpdateProfileArgs> updateUserAction;
    /**
     * Used on submit when a listed clinic is selected; it receives that clinic's id together with
     * the typed login and password.
     */
    public final CompletableUseCase<SyncUserArgs> syncClinicAction;
    /**
     * Last step of submit; its error is turned into completion, so a failed registration still
     * ends in the success branch.
     */
    public final CompletableUseCase<StartConsultUseCase.Args> registerUserAction;
    /**
     * The lookup through GetClinicsUseCaseProvider runs on the first getValue in submit; the
     * profile it fetches only gates the chain, its value is dropped.
     */
    public final Lazy<FlowableUseCase<GetUserProfileArgs, Patient>> clinicActionLazy = LazyKt.lazy(GetClinicsUseCaseProvider.INSTANCE);
    /**
     * Subscription of the latest clinic load; loadClinics checks it so that a load still running
     * is not started a second time.
     */
    @Nullable
    public Disposable clinicsDisposable;
    /**
     * True from the start of submit until the chain succeeds, fails or is disposed; while set,
     * updateSubmitEnabled leaves the button unchanged.
     */
    public boolean isSubmitting;

    /**
     * A null state makes start() load the clinic list; the Intrinsics checks throw on null for
     * each non-null parameter.
     */
    public BaseSelectClinicPresenter(@Nullable State state, @NotNull Args args, @NotNull AppRouter globalRouter, @NotNull FlowableUseCase<GetProfilesArgs, List<NamedOption>> getClinicsAction, @NotNull CompletableUseCase<UpdateProfileArgs> updateUserAction, @NotNull CompletableUseCase<SyncUserArgs> syncClinicAction, @NotNull CompletableUseCase<StartConsultUseCase.Args> registerUserAction) {
        super(state, args, globalRouter);
        Intrinsics.checkParameterIsNotNull(args, "args");
        Intrinsics.checkParameterIsNotNull(globalRouter, "globalRouter");
        Intrinsics.checkParameterIsNotNull(getClinicsAction, "getClinicsAction");
        Intrinsics.checkParameterIsNotNull(updateUserAction, "updateUserAction");
        Intrinsics.checkParameterIsNotNull(syncClinicAction, "syncClinicAction");
        Intrinsics.checkParameterIsNotNull(registerUserAction, "registerUserAction");
        this.getClinicsAction = getClinicsAction;
        this.updateUserAction = updateUserAction;
        this.syncClinicAction = syncClinicAction;
        this.registerUserAction = registerUserAction;
        setState(state);
    }

    // Java forms of the base presenter's Kotlin properties used below.
    public final UI getRequireUi() {
        return requireUi();
    }

    public final State getRequireState() {
        return requireState();
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    public final Args getArguments() {
        return arguments;
    }

    public final State getInitialState() {
        return initialState;
    }

    /**
     * Enables submit when either a listed clinic is selected and both login and password are
     * non-empty, or the custom box is checked with a non-empty number. Example: custom checked,
     * number "12", no clinic, empty login: the first branch is false, the second true, so the
     * button is enabled. The early return keeps field edits from re-enabling the button while a
     * request is running.
     */
    public final void updateSubmitEnabled() {
        if (this.isSubmitting) {
            return;
        }
        ((SelectClinicView) getRequireUi()).setSubmitEnabled(((State) getRequireState()).getSelectedClinic() != null && ((State) getRequireState()).getLogin().length() > 0 && ((State) getRequireState()).getPassword().length() > 0 || (((State) getRequireState()).isCustomClinicChecked() && ((State) getRequireState()).getCustomClinicNumber().length() > 0));
    }

    /**
     * Subscribes only when there is no earlier load or it has been disposed, so repeated reload
     * taps do not stack requests.
     */
    public final void loadClinics() {
        Disposable clinicsDisposable = this.clinicsDisposable;
        if (clinicsDisposable == null || clinicsDisposable.isDisposed()) {
            Disposable disposable = this.getClinicsAction.execute(new GetProfilesArgs()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<NamedOption>>() {
                @Override
                public final void accept(List<NamedOption> list) {
                    State it = (State) BaseSelectClinicPresenter.this.getState();
                    // Updating the existing State keeps the login, password, selection and custom
                    // input; only with no State is a fresh one built, where mask 126 has every bit
                    // but 1 set, so only clinics is kept and all other fields take defaults.
                    if (it != null) {
                        it.setClinics(list);
                    } else {
                        it = new State(list, null, null, null, false, null, null, 126);
                    }
                    BaseSelectClinicPresenter.this.setState(it);
                    SelectClinicView ui = (SelectClinicView) BaseSelectClinicPresenter.this.getRequireUi();
                    Intrinsics.checkExpressionValueIsNotNull(list, "clinics");
                    ui.showClinics(list);
                }
            },
                    new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable it) {
                            // Logs under the runtime subclass's simple name as tag.
                            Log.e(Reflection.getOrCreateKotlinClass(BaseSelectClinicPresenter.this.getClass()).getSimpleName(), it.getMessage(), it);
                            // A default State is created on failure so the input handlers, which
                            // all go through requireState, still find one.
                            if (BaseSelectClinicPresenter.this.getState() == null) {
                                BaseSelectClinicPresenter.this.setState(new State(null, null, null, null, false, null, null, 127));
                            }
                            SelectClinicView ui = (SelectClinicView) BaseSelectClinicPresenter.this.getRequireUi();
                            Intrinsics.checkExpressionValueIsNotNull(it, "it");
                            ui.showLoadError(it);
                        }
                    });
            Intrinsics.checkExpressionValueIsNotNull(disposable, "getClinicsAction.invoke(…linics(it)\n            })");
            // Added to the presenter's disposables so it is cleared with them, and kept in
            // clinicsDisposable for the live-load check above.
            DisposableKt.addTo(disposable, getDisposables());
            this.clinicsDisposable = disposable;
        }
    }

    /**
     * List mode and custom-number mode exclude each other: showing the custom field clears the
     * selected clinic and locks the list, hiding it unlocks the list.
     */
    public final void updateCustomClinicVisibility(boolean isVisible) {
        ((SelectClinicView) getRequireUi()).setCustomClinicFieldVisible(isVisible);
        if (isVisible) {
            ((State) getRequireState()).setSelectedClinic(null);
            ((SelectClinicView) getRequireUi()).setClinicSelectionEnabled(false);
        } else {
            ((SelectClinicView) getRequireUi()).setClinicSelectionEnabled(true);
        }
    }

    @Override
    public void setCustomClinicNumber(@NotNull String customClinicNumber) {
        Intrinsics.checkParameterIsNotNull(customClinicNumber, "customClinicNumber");
        ((State) getRequireState()).setCustomClinicNumber(customClinicNumber);
        updateSubmitEnabled();
    }

    @Override
    public void submit() {
        // Set before anything else so input changes during the request leave the submit button
        // alone; doFinally clears it.
        this.isSubmitting = true;
        ((SelectClinicView) getRequireUi()).setLoading(true);
        // Captured once, so the success branch reports the same clinic that was sent even if the
        // selection changes meanwhile.
        final NamedOption clinic = ((State) getRequireState()).getSelectedClinic();
        // A selected listed clinic wins and goes to the sync step with login and password;
        // otherwise the custom number is saved through a profile update.
        Completable it = clinic != null ? this.syncClinicAction.execute(new SyncUserArgs(clinic.id, ((State) getRequireState()).getLogin(), ((State) getRequireState()).getPassword())) : this.updateUserAction.execute(new UpdateProfileArgs(null, null, null, null, null, null, null, null, ((State) getRequireState()).getCustomClinicNumber(), 255));
        // andThen subscribes to this refetch only after the first step completes; fromSingle then
        // keeps only its success or failure.
        Single clinicId = this.clinicActionLazy.getValue().execute(new GetUserProfileArgs(null, true));
        it = Completable.fromSingle(it.andThen(clinicId));
        // The profile comes from the screen arguments, not from the refetch above; with no
        // profile, the registration step always runs.
        Patient patient = ((Args) getArguments()).getProfile();
        // регистрация пользователя не нужна, если у профиля уже есть данные регистрации
        Completable andThen = it.andThen((patient != null && (patient.clinicId != null || patient.defaultClinic != null)) ?
                Completable.complete() :
                this.registerUserAction.execute(new StartConsultUseCase.Args(null, 1)).onErrorComplete());

        // doFinally runs after success, error or disposal, so loading and isSubmitting reset in
        // each case; placed after observeOn, it touches the view on the main thread for success
        // and error.
        Disposable disposable = andThen.observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public final void run() {
                isSubmitting = false;
                ((SelectClinicView) getRequireUi()).setLoading(false);
            }
        }).subscribe(
                new Action() {
                    @Override
                    public final void run() {
                        // Mask 2 nulls the custom number and mask 1 nulls the clinic id, so
                        // proceedWithClinic gets the clinic id with a null number, or a null id
                        // with the custom number.
                        if (clinic != null) {
                            BaseSelectClinicPresenter.submitWithDefaults(BaseSelectClinicPresenter.this, clinic.id, null, 2, null);
                        } else {
                            BaseSelectClinicPresenter.submitWithDefaults(BaseSelectClinicPresenter.this, null, ((State) getRequireState()).getCustomClinicNumber(), 1, null);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        Log.e(Reflection.getOrCreateKotlinClass(BaseSelectClinicPresenter.this.getClass()).getSimpleName(), it.getMessage(), it);
                        // Server and offline failures become a RegisterError kept in State, so
                        // start() shows it again; any other failure is only shown through
                        // showSubmitError and is not stored.
                        RegisterError error;
                        if (it instanceof ServerException) {
                            error = RegisterError.ServerError.INSTANCE;
                        } else if (it instanceof OfflineException) {
                            error = RegisterError.ConnectionError.INSTANCE;
                        } else {
                            SelectClinicView ui = (SelectClinicView) BaseSelectClinicPresenter.this.getRequireUi();
                            Intrinsics.checkExpressionValueIsNotNull(it, "it");
                            ui.showSubmitError(it);
                            return;
                        }
                        ((State) getRequireState()).setRegisterClinicError(error);
                        ((SelectClinicView) getRequireUi()).showRegisterError(error);
                    }
                });

        Intrinsics.checkExpressionValueIsNotNull(disposable, "when {\n            selec…         }\n            })");
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * Choosing a listed clinic leaves custom mode: the checkbox flag and stored register error are
     * cleared, the list re-enabled and the custom field hidden before submit is re-evaluated.
     */
    @Override
    public void selectClinic(@NotNull NamedOption clinic) {
        Intrinsics.checkParameterIsNotNull(clinic, "clinic");
        ((State) getRequireState()).setSelectedClinic(clinic);
        ((State) getRequireState()).setCustomClinicChecked(false);
        ((State) getRequireState()).setRegisterClinicError(null);
        ((SelectClinicView) getRequireUi()).clearFieldErrors();
        showClinicList();
        updateSubmitEnabled();
    }

    /**
     * Clearing the stored register error keeps start() from showing an error that belonged to the
     * earlier input.
     */
    @Override
    public void setPassword(@NotNull String password) {
        Intrinsics.checkParameterIsNotNull(password, "password");
        ((State) getRequireState()).setPassword(password);
        ((State) getRequireState()).setRegisterClinicError(null);
        ((SelectClinicView) getRequireUi()).clearFieldErrors();
        updateSubmitEnabled();
    }

    /**
     * Same clearing as setPassword, for the login field.
     */
    @Override
    public void setLogin(@NotNull String login) {
        Intrinsics.checkParameterIsNotNull(login, "login");
        ((State) getRequireState()).setLogin(login);
        ((State) getRequireState()).setRegisterClinicError(null);
        ((SelectClinicView) getRequireUi()).clearFieldErrors();
        updateSubmitEnabled();
    }

    /**
     * Goes through loadClinics, so a retry while a load is still running is ignored.
     */
    @Override
    public void reloadClinics() {
        loadClinics();
    }

    /**
     * With no State, loads the clinics. With an initial state, the cached list is redrawn without
     * a new load and the list or custom mode is restored, the selected clinic taking precedence
     * over the custom flag. Any register error kept in State is then shown again.
     */
    @Override
    public void start() {
        if (getState() == null) {
            loadClinics();
        } else if (getInitialState() != null) {
            List<NamedOption> clinics = ((State) getRequireState()).getClinics();
            if (clinics != null) {
                ((SelectClinicView) getRequireUi()).showClinics(clinics);
            }
            updateSubmitEnabled();
        }
        if (getInitialState() != null) {
            if (((State) getRequireState()).getSelectedClinic() != null) {
                showClinicList();
            } else if (((State) getRequireState()).isCustomClinicChecked()) {
                updateCustomClinicVisibility(true);
            }
        }
        State state = (State) getState();
        if (state != null) {
            RegisterError it = state.getRegisterClinicError();
            if (it != null) {
                ((SelectClinicView) getRequireUi()).showRegisterError(it);
            }
        }
    }

    /**
     * Calls updateCustomClinicVisibility before updateSubmitEnabled, so when checking the box the
     * previously selected clinic is already cleared and can no longer enable submit through the
     * list branch.
     */
    @Override
    public void setCustomClinicChecked(boolean isChecked) {
        ((State) getRequireState()).setCustomClinicChecked(isChecked);
        ((State) getRequireState()).setRegisterClinicError(null);
        ((SelectClinicView) getRequireUi()).clearFieldErrors();
        updateCustomClinicVisibility(isChecked);
        updateSubmitEnabled();
    }

    /**
     * Вызов proceedWithClinic, где аргументы с выставленным битом маски заменяются на null
     */
    public static void submitWithDefaults(BaseSelectClinicPresenter presenter, Integer clinicId, String customClinicNumber, int mask, Object marker) {
        // Bit 1 stands for the clinic id and bit 2 for the custom number; marker is ignored.
        // Example: mask 2 with id 5 and a null number calls proceedWithClinic(5, null).
        presenter.proceedWithClinic((mask & 1) != 0 ? null : clinicId, (mask & 2) != 0 ? null : customClinicNumber);
    }

    /**
     * Called on the main thread after a successful submit, with the clinic id for a list choice or
     * the custom number otherwise, the other argument null.
     */
    public abstract void proceedWithClinic(@Nullable Integer clinicId, @Nullable String customClinicNumber);

    /**
     * Returns to list mode: the list is enabled and the custom field hidden; the selected clinic
     * and the checkbox flag are left as they are.
     */
    public final void showClinicList() {
        ((SelectClinicView) getRequireUi()).setClinicSelectionEnabled(true);
        ((SelectClinicView) getRequireUi()).setCustomClinicFieldVisible(false);
    }

    /**
     * Mutable screen state shared by the input handlers and restored by start(). The strings
     * default to empty rather than null, so updateSubmitEnabled can call length() on them
     * directly.
     */
    public static final class State implements PresenterState {
        @Nullable
        public List<NamedOption> clinics;
        @NotNull
        public String customClinicNumber;
        @NotNull
        public String login;
        @NotNull
        public String password;
        @Nullable
        public RegisterError registerClinicError;
        @Nullable
        public NamedOption selectedClinic;
        public boolean isCustomClinicChecked;

        @Nullable
        public final List<NamedOption> getClinics() {
            return this.clinics;
        }

        public final void setClinics(List<NamedOption> clinics) {
            this.clinics = clinics;
        }

        @Nullable
        public final NamedOption getSelectedClinic() {
            return this.selectedClinic;
        }

        public final void setSelectedClinic(@Nullable NamedOption selectedClinic) {
            this.selectedClinic = selectedClinic;
        }

        @NotNull
        public final String getLogin() {
            return this.login;
        }

        public final void setLogin(@NotNull String login) {
            Intrinsics.checkParameterIsNotNull(login, "<set-?>");
            this.login = login;
        }

        @NotNull
        public final String getPassword() {
            return this.password;
        }

        public final void setPassword(@NotNull String password) {
            Intrinsics.checkParameterIsNotNull(password, "<set-?>");
            this.password = password;
        }

        public final boolean isCustomClinicChecked() {
            return this.isCustomClinicChecked;
        }

        public final void setCustomClinicChecked(boolean customClinicChecked) {
            this.isCustomClinicChecked = customClinicChecked;
        }

        @NotNull
        public final String getCustomClinicNumber() {
            return this.customClinicNumber;
        }

        public final void setCustomClinicNumber(@NotNull String customClinicNumber) {
            Intrinsics.checkParameterIsNotNull(customClinicNumber, "<set-?>");
            this.customClinicNumber = customClinicNumber;
        }

        @Nullable
        public final RegisterError getRegisterClinicError() {
            return this.registerClinicError;
        }

        public final void setRegisterClinicError(@Nullable RegisterError registerClinicError) {
            this.registerClinicError = registerClinicError;
        }

        /**
         * Each set bit of i replaces one argument with its default, in field order: 1 clinics, 2
         * selectedClinic, 4 login, 8 password, 16 custom flag, 32 custom number, 64 register
         * error. Example: 126 keeps only clinics, 127 defaults all seven. The null checks run
         * after the defaults, so a null string passes only when its bit is set.
         */
        public State(@Nullable List clinics, @Nullable NamedOption selectedClinic, @NotNull String login, @NotNull String password, boolean isCustomClinicChecked, @NotNull String customClinicNumber, @Nullable RegisterError registerClinicError, int i) {
            if ((i & 1) != 0) {
                clinics = null;
            }
            if ((i & 2) != 0) {
                selectedClinic = null;
            }
            if ((i & 4) != 0) {
                login = "";
            }
            if ((i & 8) != 0) {
                password = "";
            }
            if ((i & 16) != 0) {
                isCustomClinicChecked = false;
            }
            if ((i & 32) != 0) {
                customClinicNumber = "";
            }
            if ((i & 64) != 0) {
                registerClinicError = null;
            }
            Intrinsics.checkParameterIsNotNull(login, "login");
            Intrinsics.checkParameterIsNotNull(password, "password");
            Intrinsics.checkParameterIsNotNull(customClinicNumber, "customClinicNumber");
            this.clinics = clinics;
            this.selectedClinic = selectedClinic;
            this.login = login;
            this.password = password;
            this.isCustomClinicChecked = isCustomClinicChecked;
            this.customClinicNumber = customClinicNumber;
            this.registerClinicError = registerClinicError;
        }

        @Override
        public int hashCode() {
            // Folds each field in with a multiplier of 31, a null counting as 0, over the same
            // seven fields that equals compares.
            int result = (this.clinics != null ? this.clinics.hashCode() : 0) * 31;
            result = (result + (this.selectedClinic != null ? this.selectedClinic.hashCode() : 0)) * 31;
            result = (result + (this.login != null ? this.login.hashCode() : 0)) * 31;
            result = (result + (this.password != null ? this.password.hashCode() : 0)) * 31;
            result = (result + (this.isCustomClinicChecked ? 1 : 0)) * 31;
            result = (result + (this.customClinicNumber != null ? this.customClinicNumber.hashCode() : 0)) * 31;
            return result + (this.registerClinicError != null ? this.registerClinicError.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // The same instance is equal at once; otherwise the other object must be a State with
            // all seven fields equal.
            if (this != obj) {
                if (obj instanceof State) {
                    State other = (State) obj;
                    return Intrinsics.areEqual(this.clinics, other.clinics) &&
                            Intrinsics.areEqual(this.selectedClinic, other.selectedClinic) &&
                            Intrinsics.areEqual(this.login, other.login) &&
                            Intrinsics.areEqual(this.password, other.password) &&
                            this.isCustomClinicChecked == other.isCustomClinicChecked &&
                            Intrinsics.areEqual(this.customClinicNumber, other.customClinicNumber) &&
                            Intrinsics.areEqual(this.registerClinicError, other.registerClinicError);
                }
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            StringBuilder sb = Strings.newBuilder("State(clinics=").append(this.clinics).append(", selectedClinic=").append(this.selectedClinic).append(", login=");
            sb.append(this.login).append(", password=").append(this.password).append(", isCustomClinicChecked=").append(this.isCustomClinicChecked).append(", customClinicNumber=").append(this.customClinicNumber).append(", registerClinicError=").append(this.registerClinicError);
            sb.append(")");
            return sb.toString();
        }

        public State() {
            this(null, null, null, null, false, null, null, 127);
        }
    }

    /**
     * Screen arguments; profile may be null, and its clinicId and defaultClinic decide whether
     * submit runs the registration step.
     */
    public static class Args implements PresenterArgs {
        @Nullable
        public final Patient profile;

        @Nullable
        public final Patient getProfile() {
            return this.profile;
        }

        public Args(Patient profile) {
            this.profile = profile;
        }

        /**
         * Bit 1 of mask forces profile to null; the no-argument constructor passes mask 1.
         */
        public Args(Patient profile, int mask) {
            if ((mask & 1) != 0) {
                profile = null;
            }
            this.profile = profile;
        }

        public Args() {
            this(null, 1);
        }
    }
}
