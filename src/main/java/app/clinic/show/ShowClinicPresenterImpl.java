/*
 * Loads the clinic list, picks the clinic whose id equals the patient's clinicId, and shows its
 * name. start loads only when no state exists; otherwise it redraws the remembered clinic, so a
 * restored screen does not refetch. loadClinics shows progress and maps each emitted list to one
 * clinic on the emitting thread, then switches to the main thread. From there it either stores the
 * clinic in State and shows it, or it logs the error, makes sure a State exists and asks the view
 * for an error dialog. doFinally hides the progress bar on every outcome.
 */
package app.clinic.show;

import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.model.NamedOption;
import app.model.User;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import app.ui.base.LogoutPresenter;
import app.usecase.FlowableUseCase;

import garvavo.profile.validation.GetProfilesUseCase;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowClinicPresenterImpl extends LogoutPresenter<ShowClinicView, ShowClinicPresenterImpl.State, ShowClinicPresenterImpl.Args> implements ShowClinicPresenter {
    /**
     * Supplies the clinic list. Each emission of its Flowable is mapped and shown in turn.
     */
    public final FlowableUseCase<GetProfilesUseCase.GetProfilesArgs, List<NamedOption>> getClinicsAction;

    @Override
    public void reload() {
        this.loadClinics();
    }

    @Override
    public void start() {
        // A null state means nothing has been loaded yet. After a failed load the error path
        // leaves a State with no clinic, so a later start shows nothing and waits for reload.
        if (this.state == null) {
            this.loadClinics();
        }
        else {
            NamedOption clinic = ((ShowClinicPresenterImpl.State)this.requireState()).clinic;
            if (clinic != null) {
                ShowClinicView view = (ShowClinicView)this.requireUi();
                view.showClinic(clinic.name);
            }
        }

    }

    public final void loadClinics() {
        ShowClinicView view = (ShowClinicView)this.requireUi();
        view.showProgress(true);
        // Example: with clinics of ids 3 and 7 and a patient clinicId of 7, the map returns the
        // second entry. With clinicId null, or no id matching, it throws NoSuchElementException
        // and the error consumer runs instead.
        Disposable disposable = this.getClinicsAction.execute(new GetProfilesUseCase.GetProfilesArgs()).map(new Function<List<NamedOption>, NamedOption>() {
            @Override
            public final NamedOption apply(List<NamedOption> clinics) {
                Intrinsics.checkNotNullExpressionValue(clinics, "clinics");
                // Pick the clinic the patient is attached to
                for (NamedOption clinic : clinics) {
                    int id = clinic.id;
                    Integer clinicId = ShowClinicPresenterImpl.this.arguments.user.patient.clinicId;
                    // The null check must come first, because comparing an int with a null Integer
                    // unboxes it and throws NullPointerException.
                    if (clinicId != null && id == clinicId) {
                        return clinic;
                    }
                }

                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }).observeOn(AndroidSchedulers.mainThread()).doFinally((Action)(new Action() {
            @Override
            public final void run() {
                ((ShowClinicView)ShowClinicPresenterImpl.this.requireUi()).showProgress(false);
            }
        })).subscribe((Consumer)(new Consumer<NamedOption>() {
            @Override
            public final void accept(NamedOption clinic) {
                State newState = ShowClinicPresenterImpl.this.state;
                if (newState != null) {
                    newState.clinic = clinic;
                } else {
                    newState = new State(clinic);
                }

                ShowClinicPresenterImpl.this.state = newState;
                ((ShowClinicView)ShowClinicPresenterImpl.this.requireUi()).showClinic(clinic.name);
            }
        }), (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                String tag = Reflection.getOrCreateKotlinClass(ShowClinicPresenterImpl.this.getClass()).getSimpleName();
                Log.e(tag, it.getMessage(), it);
                // A State is created only if none exists, so a clinic already shown from an
                // earlier emission stays remembered after a later error.
                if (ShowClinicPresenterImpl.this.state == null) {
                    ShowClinicPresenterImpl.this.state = new State((NamedOption)null, 1);
                }

                ShowClinicView view = (ShowClinicView)ShowClinicPresenterImpl.this.requireUi();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                view.showError(it);
            }
        }));
        Intrinsics.checkNotNullExpressionValue(disposable, "getClinicsAction.invoke(…linics(it)\n            })");
        // Tracked in the presenter's disposables along with its other subscriptions.
        DisposableKt.addTo(disposable, this.disposables);
    }

    public ShowClinicPresenterImpl(@Nullable State state, @NotNull ShowClinicPresenterImpl.Args args, @NotNull AppRouter globalRouter, @NotNull FlowableUseCase<GetProfilesUseCase.GetProfilesArgs, List<NamedOption>> getClinicsAction) {
        super(state, args, globalRouter);
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(globalRouter, "globalRouter");
        Intrinsics.checkNotNullParameter(getClinicsAction, "getClinicsAction");
        this.getClinicsAction = getClinicsAction;
        this.state = state;
    }

    /**
     * Snapshot the screen can save and restore. clinic stays null until a load succeeds, and start
     * redraws only when it is set.
     */
    public static final class State implements PresenterState {
        @Nullable
        public NamedOption clinic;

        public State(@Nullable NamedOption clinic) {
            this.clinic = clinic;
        }

        // Default-argument form: always starts without a clinic
        public State(NamedOption clinic, int mask) {
            this.clinic = null;
        }

        /**
         * The no-argument form leaves clinic null by delegating to the two-argument constructor.
         */
        public State() {
            this((NamedOption)null, 1);
        }
    }

    /**
     * Carries the user whose patient.clinicId selects the clinic in loadClinics.
     */
    public static final class Args implements PresenterArgs {
        @NotNull
        public final User user;

        public Args(@NotNull User user) {
            Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
        }
    }
}
