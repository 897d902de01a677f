/*
 * Runs the profile tab on top of the tickets base presenter. start shows the user already held in
 * state or fetches one with getUserAction, and loads tickets through the base either way. showUser
 * turns a User into the name, phone, two badges and two optional hint cards, and subscribes to a
 * hint's visibility stream only while that hint's data is missing. The state's user is the one
 * value every click handler reads, so routing waits until a load or onUserSelected has stored it.
 * Every subscription is added to disposables, and UI callbacks are observed on the main thread.
 */
package app.profile;

import android.util.Log;

import app.garvavo.account.GetUserProfileAction;
import app.hint.visibility.AddClinicHintClosedCompletable;
import app.hint.visibility.FillInDataHintClosedCompletable;
import app.model.Patient;
import app.model.Tickets;
import app.model.User;
import app.navigation.AppRouter;
import app.profile.model.ProfileMapper;
import app.tickets.presenter.BaseTicketsPresenter;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;
import app.util.PhoneFormatter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.kotlin.DisposableKt;

import mts2doc.garvavo.R;

/**
 * Profile tab: loads the user and shows name and phone, badges and hints for missing data and a
 * missing clinic, the unread-tickets badge, and leads to my data, my clinic, feedback and log out.
 */
public final class ProfilePresenter extends BaseTicketsPresenter<ProfileView, ProfileState, ProfileMapper> implements ProfilePresenter2 {
    public final CompletableUseCase<CompletableUseCase.CompletableArgs> logOutAction;
    public final FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> fillInDataHintVisibility;
    public final FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> addClinicHintVisibility;
    public final CompletableUseCase<CompletableUseCase.CompletableArgs> fillInDataHintClosed;
    public final CompletableUseCase<CompletableUseCase.CompletableArgs> addClinicHintClosed;
    public final FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> getUserAction;

    public ProfilePresenter(ProfileState state, ProfileMapper args, AppRouter globalRouter,
                            CompletableUseCase<CompletableUseCase.CompletableArgs> logOutAction,
                            FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> fillInDataHintVisibility,
                            FlowableUseCase<FlowableUseCase.FlowableArgs, Boolean> addClinicHintVisibility,
                            CompletableUseCase<CompletableUseCase.CompletableArgs> fillInDataHintClosed,
                            CompletableUseCase<CompletableUseCase.CompletableArgs> addClinicHintClosed,
                            FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> getUserAction,
                            SingleUseCase<SingleUseCase.SingleArgs, Tickets> getTicketsAction) {
        super(state, args, globalRouter, getTicketsAction);
        this.logOutAction = logOutAction;
        this.fillInDataHintVisibility = fillInDataHintVisibility;
        this.addClinicHintVisibility = addClinicHintVisibility;
        this.fillInDataHintClosed = fillInDataHintClosed;
        this.addClinicHintClosed = addClinicHintClosed;
        this.getUserAction = getUserAction;
        // A null state argument is replaced by an empty ProfileState, so start finds no user and
        // calls loadUser.
        this.state = state != null ? state : new ProfileState();
    }

    /**
     * Static shortcut to requireUi() of the given presenter.
     */
    public static final ProfileView viewOf(ProfilePresenter presenter) {
        return presenter.requireUi();
    }

    @Override
    public void start() {
        super.start();
        // A user kept in state from an earlier start is shown without running getUserAction; a
        // null user triggers loadUser.
        User user = requireState().user;
        if (user != null) {
            showUser(user);
        } else {
            loadUser();
        }
        // Tickets load on every start, whichever branch ran above.
        loadTickets();
    }

    public final void loadUser() {
        // Progress shows and profile data hides until a user arrives; showUser makes the data
        // visible again.
        requireUi().setProgressVisible(true);
        requireUi().setProfileDataVisible(false);
        // getUserAction is a Flowable, so each value it emits stores and redraws the user, while
        // doFinally hides progress once the stream completes, fails or is disposed.
        DisposableKt.addTo(getUserAction.execute(new GetUserProfileAction.GetUserProfileArgs(null, true))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> requireUi().setProgressVisible(false))
                .subscribe(user -> {
                    // Stored before showUser so the click handlers route with this user.
                    requireState().user = user;
                    showUser(user);
                }, error -> {
                    // The error is logged, then shown; retryUserLoad runs loadUser again from the
                    // start.
                    new UserErrorLogger<>(this).accept(error);
                    requireUi().showUserError(error);
                }), disposables);
    }

    public final void showUser(User user) {
        ProfileView ui = requireUi();
        ui.setProfileDataVisible(true);
        // A null phone writes an empty string, so the previous user's number does not stay on
        // screen.
        ui.setPhoneNumber(user.phone != null ? PhoneFormatter.format(user.phone) : "");
        Patient patient = user.patient;
        // The patient's name is shown only when both surname and firstName exist; otherwise a
        // fixed string resource takes its place.
        if (patient != null && patient.surname != null && patient.firstName != null) {
            ui.showPatient(patient);
        } else {
            ui.setNameResource(R.string.my_data_main_full_name);
        }
        // Example: a patient with surname, firstName and birthday but no gender gives dataMissing
        // true, so the my-data badge shows and the fill-in hint stream is subscribed. A null
        // patient makes both flags true.
        boolean dataMissing = patient == null || patient.surname == null || patient.firstName == null
                || patient.birthday == null || patient.gender == null;
        // Either clinicId or defaultClinic is enough to count as having a clinic.
        boolean clinicMissing = patient == null || (patient.clinicId == null && patient.defaultClinic == null);
        ui.setMyDataBadgeVisible(dataMissing);
        ui.setMyClinicBadgeVisible(clinicMissing);
        // Both hint cards are hidden at the start of every call, so a card shown for an earlier
        // user goes away; the observers below decide whether to show them again.
        ui.setFillInDataVisible(false);
        ui.setAddClinicVisible(false);
        // Each hint shows only while its data is missing and it was not closed lately.
        if (dataMissing) {
            // Values go to FillInVisibilityObserver on the main thread; stream errors go to
            // UserErrorLogger rather than showUserError.
            DisposableKt.addTo(fillInDataHintVisibility.execute(new FlowableUseCase.FlowableArgs())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FillInVisibilityObserver<>(this), new UserErrorLogger<>(this)), disposables);
        }
        if (clinicMissing) {
            // Same pattern for the add-clinic hint, using AddClinicVisibilityObserver.
            DisposableKt.addTo(addClinicHintVisibility.execute(new FlowableUseCase.FlowableArgs())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AddClinicVisibilityObserver<>(this), new UserErrorLogger<>(this)), disposables);
        }
    }

    @Override
    public boolean isRetryable(Throwable throwable) {
        // Every error counts as retryable, whatever its type.
        return true;
    }

    @Override
    public void retry() {
        // Reloads only tickets; a failed user load is retried separately through retryUserLoad.
        loadTickets();
    }

    @Override
    public void retryUserLoad() {
        loadUser();
    }

    @Override
    public void onExitClicked() {
        // Only asks for confirmation; the log-out itself starts in onLogOutConfirmed.
        requireUi().showLogOutDialog();
    }

    @Override
    public void onLogOutConfirmed() {
        // Exit progress stays on until doFinally clears it. On success the global router is set to
        // refreshing; on failure the error is logged and shown.
        requireUi().setExitInProgress(true);
        DisposableKt.addTo(logOutAction.execute(new CompletableUseCase.CompletableArgs())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> requireUi().setExitInProgress(false))
                .subscribe(() -> globalRouter.setRefreshing(true), error -> {
                    new ExitErrorLogger<>(this).accept(error);
                    requireUi().showExitError(error);
                }), disposables);
    }

    @Override
    public void onFillInCloseClicked() {
        requireUi().setFillInDataVisible(false);
        // The card hides at once, without waiting for the close to be stored. The current time in
        // milliseconds is passed as the close time, completion is ignored and errors are only
        // logged. No main-thread step is needed because nothing touches the UI after subscribing.
        DisposableKt.addTo(fillInDataHintClosed.execute(new FillInDataHintClosedCompletable.Args(System.currentTimeMillis()))
                .subscribe(() -> { }, new UserErrorLogger<>(this)), disposables);
    }

    @Override
    public void onAddClinicCloseClicked() {
        requireUi().setAddClinicVisible(false);
        DisposableKt.addTo(addClinicHintClosed.execute(new AddClinicHintClosedCompletable.Args(System.currentTimeMillis()))
                .subscribe(() -> { }, new UserErrorLogger<>(this)), disposables);
    }

    @Override
    public void onMyDataClicked(int requestCode) {
        // Does nothing while no user is stored. onFillInDataClicked makes the same call with true
        // as the last argument.
        User user = requireState().user;
        if (user != null) {
            globalRouter.showReview(user, requestCode, false);
        }
    }

    @Override
    public void onFillInDataClicked(int requestCode) {
        User user = requireState().user;
        if (user != null) {
            globalRouter.showReview(user, requestCode, true);
        }
    }

    @Override
    public void onMyClinicClicked(int requestCode) {
        // Same null guard; the stored user and request code go to showCallTimer.
        User user = requireState().user;
        if (user != null) {
            globalRouter.showCallTimer(user, requestCode);
        }
    }

    @Override
    public void onAddClinicClicked(int requestCode) {
        // The add-clinic hint button reuses the my-clinic route, including its null guard.
        onMyClinicClicked(requestCode);
    }

    @Override
    public void onFeedbackClicked() {
        User user = requireState().user;
        // Passes the user's email, or null before any user is stored.
        globalRouter.showToast(user != null ? user.email : null);
    }

    @Override
    public void onUserSelected(User user) {
        // An externally selected user replaces the stored one and is drawn exactly as after a
        // load.
        requireState().user = user;
        showUser(user);
    }
}
