/*
 * Hosts the profile screen: it builds the presenter with its use cases, wires the buttons and
 * sections to click listeners, and carries out the ProfileView calls on the view binding. User
 * input reaches the presenter through ProfileClickListener, through dialog callbacks sorted by
 * tag, and through results returned under REQUEST_CODE_GET_USER. The presenter answers by calling
 * the setters and show methods here, which toggle visibility, text and progress, or open dialogs
 * tagged so that onDialogAction can later tell them apart.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.pelnerel.garvavo.App;
import app.ui.binding.FragmentProfileBinding;

import app.di.ServiceLocator;
import app.hint.visibility.AddClinicHintClosedCompletable;
import app.hint.visibility.AddClinicHintVisibilityUseCase;
import app.hint.visibility.FillInDataHintClosedCompletable;
import app.hint.visibility.FillInDataHintVisibilityUseCase;
import app.model.Patient;
import app.model.Tickets;
import app.model.User;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.AppRouter;
import app.prefs.LongPreference;
import app.profile.model.ProfileMapper;
import app.profile.ProfileState;
import app.state.UnexpectedStateException;
import app.garvavo.account.GetUserProfileAction;
import app.garvavo.account.LogOutFlowAction;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.tickets.presenter.TicketsFragment;
import app.ui.dialog.DialogAction;
import app.common.DialogHelper;
import app.ui.dialog.MessageDialogFragment;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

public final class ProfileFragment extends TicketsFragment implements ProfileView {

    /**
     * Shared by the my-data, my-clinic, fill-in and add-clinic launches; onActivityResult expects
     * a User under EXTRA_USER for this code.
     */
    static final int REQUEST_CODE_GET_USER = 361;
    private static final String EXTRA_USER = "EXTRA_USER";
    /**
     * Dialog tags: each opened dialog carries one of these, and onDialogAction decides how to
     * react by matching on it.
     */
    private static final String DLG_LOG_OUT = "DLG_LOG_OUT";
    private static final String DLG_EXIT_ERROR = "DLG_EXIT_ERROR";
    private static final String DLG_GET_USER_ERROR = "DLG_GET_USER_ERROR";

    public ProfileFragment() {
        super(R.layout.fragment_profile);
    }

    // Gives the click listeners access to the presenter.
    public static final ProfilePresenter2 presenterOf(ProfileFragment fragment) {
        return (ProfilePresenter2) fragment.getPresenter();
    }

    @NonNull
    @Override
    public Presenter createPresenter(Serializable state) {
        ServiceLocator diContainer = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        int containerId = getId();
        // A saved state of any other type, or null, means the presenter is built without a
        // previous state.
        ProfileState profileState = state instanceof ProfileState ? (ProfileState) state : null;
        ProfileMapper mapper = new ProfileMapper();
        AppRouter router = diContainer.getRouter(activity, null, containerId);
        Scheduler io = Schedulers.io();
        GarvavoBackendHelper backendHelper = diContainer.getBackendHelper();
        CompletableUseCase<CompletableUseCase.CompletableArgs> completableUseCase = diContainer.getCompletableUseCase();
        LogOutFlowAction logOutFlowAction = new LogOutFlowAction(io, backendHelper, completableUseCase);
        SharedPreferences preferences = diContainer.getAppSettingsPrefs();
        // The visibility use case and the closed completable for one hint are built on the same
        // preference key, so they share a single stored long value.
        LongPreference fillInDataVisibilityTime = new LongPreference(preferences, "TIME_FILL_IN_DATA_HINT_CLOSED_KEY");
        FillInDataHintVisibilityUseCase fillInDataHintVisibility = new FillInDataHintVisibilityUseCase(io, fillInDataVisibilityTime);
        // Each preference wrapper is built on its own call to getAppSettingsPrefs.
        SharedPreferences preferences1 = diContainer.getAppSettingsPrefs();
        LongPreference addClinicVisibilityTime = new LongPreference(preferences1, "TIME_ADD_CLINIC_HINT_CLOSED_KEY");
        AddClinicHintVisibilityUseCase addClinicHintVisibility = new AddClinicHintVisibilityUseCase(io, addClinicVisibilityTime);
        SharedPreferences preferences2 = diContainer.getAppSettingsPrefs();
        LongPreference fillInDataClosedTime = new LongPreference(preferences2, "TIME_FILL_IN_DATA_HINT_CLOSED_KEY");
        FillInDataHintClosedCompletable fillInDataHintClosed = new FillInDataHintClosedCompletable(io, fillInDataClosedTime);
        SharedPreferences preferences3 = diContainer.getAppSettingsPrefs();
        LongPreference addClinicClosedTime = new LongPreference(preferences3, "TIME_ADD_CLINIC_HINT_CLOSED_KEY");
        AddClinicHintClosedCompletable addClinicHintClosed = new AddClinicHintClosedCompletable(io, addClinicClosedTime);
        FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> userUseCase = diContainer.getUserUseCase();
        SingleUseCase<SingleUseCase.SingleArgs, Tickets> ticketsUseCase = diContainer.getTicketsUseCase();
        return new ProfilePresenter(profileState, mapper, router, logOutFlowAction, fillInDataHintVisibility,
                addClinicHintVisibility, fillInDataHintClosed, addClinicHintClosed, userUseCase, ticketsUseCase);
    }

    @Override
    public Function1<View, FragmentProfileBinding> getBindingInflater() {
        return ProfileBindingFactory.INSTANCE;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding is kept by the superclass as a general type and cast here; the assert is
        // checked only when assertions are enabled.
        final FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        // Indices 0 to 7 select the presenter action in ProfileClickListener.onClick, so these
        // numbers must match its switch.
        binding.buttonProfileExit.setOnClickListener(new ProfileClickListener(0, this));
        binding.buttonProfileFillInDataClose.setOnClickListener(new ProfileClickListener(1, this));
        binding.buttonProfileAddClinicClose.setOnClickListener(new ProfileClickListener(2, this));
        binding.buttonProfileFillInDataFillIn.setOnClickListener(new ProfileClickListener(3, this));
        binding.buttonProfileAddClinicAdd.setOnClickListener(new ProfileClickListener(4, this));
        // Section rows are set up with an icon, a title, a subtitle and the listener, instead of
        // calling setOnClickListener directly.
        binding.sectionProfileMyData.getRoot().setup(R.drawable.ic_user, R.string.profile_my_data_title, R.string.profile_my_data_subtitle, new ProfileClickListener(5, this));
        binding.sectionProfileMyClinic.getRoot().setup(R.drawable.ic_clinic, R.string.profile_my_clinic_title, R.string.profile_my_clinic_subtitle, new ProfileClickListener(6, this));
        binding.sectionProfileFeedback.getRoot().setup(R.drawable.ic_message, R.string.profile_feedback_title, R.string.profile_feedback_subtitle, new ProfileClickListener(7, this));
    }

    @Override
    public void onDialogAction(@NonNull MessageDialogFragment dialogFragment, @NonNull DialogAction whichButton) {
        // A dialog without a tag becomes "", which matches no case and is handed to the
        // superclass.
        String tag = dialogFragment.getTag() != null ? dialogFragment.getTag() : "";
        switch (tag) {
            case DLG_GET_USER_ERROR:
                // A failed user load can be retried from its dialog; dismissing the dialog passes
                // the fragment to DialogHelper.dismiss.
                if (whichButton.equals(DialogAction.Positive.INSTANCE)) {
                    ((ProfilePresenter2) getPresenter()).retryUserLoad();
                } else if (whichButton.equals(DialogAction.Dismiss.INSTANCE)) {
                    DialogHelper.dismiss(this);
                }
                break;
            case DLG_LOG_OUT:
                // Only the positive button of the log-out dialog starts the log-out.
                if (whichButton.equals(DialogAction.Positive.INSTANCE)) {
                    ((ProfilePresenter2) getPresenter()).onLogOutConfirmed();
                } else if (whichButton.equals(DialogAction.Dismiss.INSTANCE)) {
                    // Nothing to do when the log out dialog is dismissed.
                }
                break;
            case DLG_EXIT_ERROR:
                // The exit error dialog expects only a dismissal, so any other button throws
                // UnexpectedStateException.
                if (whichButton.equals(DialogAction.Dismiss.INSTANCE)) {
                    DialogHelper.dismiss(this);
                } else {
                    throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
                }
                break;
            default:
                super.onDialogAction(dialogFragment, whichButton);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_GET_USER:
                // A result other than RESULT_OK is ignored; a RESULT_OK result must carry a User,
                // otherwise UnexpectedStateException is thrown.
                if (resultCode == Activity.RESULT_OK) {
                    // Missing intent data is treated the same as a missing extra, so both lead to
                    // the exception below.
                    User user = (User) (data != null ? data.getSerializableExtra(EXTRA_USER) : null);
                    if (user != null) {
                        ((ProfilePresenter2) getPresenter()).onUserSelected(user);
                    } else {
                        throw new UnexpectedStateException("User must be passed", null, 2);
                    }
                }
                // Results for any other request code are ignored.
                break;
        }
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The loading flag is passed on to badgeListener, which is set by the superclass, and is
        // dropped when that listener is null.
        if (badgeListener != null) {
            badgeListener.onSelectionChanged(isLoading);
        }
    }

    @Override
    public void setProfileDataVisible(boolean visible) {
        final FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        // GONE rather than INVISIBLE, so the hidden profile data group takes up no layout space.
        binding.groupProfileData.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPhoneNumber(@NonNull String number) {
        final FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        binding.textViewProfilePhoneNumber.setText(number);
    }

    @Override
    public void setNameResource(@StringRes int resource) {
        final FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        binding.textViewProfileName.setText(resource);
    }

    @Override
    public void showPatient(@NonNull Patient patient) {
        final FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        String middleName = patient.middleName;
        // Formats the name from the surname, the first name and the middle name; a null middle
        // name is passed as "", so a patient without one still fills all three slots.
        binding.textViewProfileName.setText(getString(R.string.general_name_format, patient.surname, patient.firstName,
                middleName != null ? middleName : ""));
    }

    @Override
    public void setMyClinicBadgeVisible(boolean visible) {
        final FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        // The badge is reached through the section's own nested binding.
        binding.sectionProfileMyClinic.getRoot().getBinding().badgeImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMyDataBadgeVisible(boolean visible) {
        final FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        binding.sectionProfileMyData.getRoot().getBinding().badgeImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showExitError(@NonNull Throwable e) {
        // Shown with false as the third argument, while the user error dialog passes true, and
        // tagged DLG_EXIT_ERROR so that only dismissal is accepted.
        DialogHelper.showErrorDialog(getComponent(), e, false, DLG_EXIT_ERROR);
    }

    @Override
    public void setExitInProgress(boolean isInProgress) {
        final FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        // The exit button is disabled for as long as the exit spinner shows, so the exit cannot be
        // started again while it runs.
        binding.buttonProfileExit.setEnabled(!isInProgress);
        if (isInProgress) {
            binding.progressProfileExit.setVisibility(View.VISIBLE);
        } else {
            binding.progressProfileExit.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLogOutDialog() {
        // Tagged DLG_LOG_OUT, so a press on the positive button reaches onLogOutConfirmed through
        // onDialogAction.
        DialogHelper.showDialog(getComponent(), null, R.string.profile_log_out_dialog_message, R.string.profile_log_out_dialog_cancel, R.string.profile_exit, DLG_LOG_OUT, true);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        binding.progressBarProfile.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUserError(@NonNull Throwable e) {
        // Tagged DLG_GET_USER_ERROR, so its positive button retries the user load.
        DialogHelper.showErrorDialog(getComponent(), e, true, DLG_GET_USER_ERROR);
    }

    @Override
    public void setAddClinicVisible(boolean visible) {
        FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        binding.cardViewProfileAddClinic.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFillInDataVisible(boolean visible) {
        FragmentProfileBinding binding = (FragmentProfileBinding) this.binding;
        assert binding != null;
        binding.cardViewProfileFillInData.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
