/*
 * Drives the profile screen from a single User held in ProfileState. start pushes the verified
 * flag, the formatted birth date, the gender, the name details, the email and the phone into the
 * view. Item taps, long presses and the back and details actions are passed to the global router
 * or the view along with that user. The state comes from the saved one when there is one,
 * otherwise from the arguments' user, and setUser replaces the user for later calls.
 */
package app.profile2;

import app.model.Patient;
import app.model.User;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.common.DialogHelper;
import app.util.Strings;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePresenterImpl extends LogoutPresenter<ProfileView, ProfilePresenterImpl.ProfileState, ProfilePresenterImpl.ProfileArgs> implements ProfilePresenter {
    /**
     * Formats birthdays as zero-padded day.month.four-digit year; Locale.US keeps the digits and
     * separators independent of the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

    public ProfilePresenterImpl(ProfileState prevState, ProfileArgs arguments, AppRouter globalRouter) {
        super(prevState, arguments, globalRouter);
        // A saved state takes priority, and only a fresh start copies the user from the arguments.
        if (prevState == null) prevState = new ProfileState(arguments.user);

        this.state = prevState;
    }

    @Override
    public void onBackClicked() {
        globalRouter.logout();
    }

    @Override
    public void onItemSelected(int id) {
        // The position passed in is forwarded unchanged as the router's item id, together with the
        // current user.
        globalRouter.showRating(requireState().user, id);
    }

    @Override
    public void onItemLongClicked(int id) {
        globalRouter.showRatingDialog(requireState().user, true, id);
    }

    @Override
    public void setUser(User user) {
        // Only the state changes here; the view shows the new user only when start runs again.
        requireState().user = user;
    }

    @Override
    public void openUserDetails() {
        requireUi().openUserEditor(requireState().user);
        globalRouter.setCameraEnabled(false);
    }

    @Override
    public void start() {
        // Both user and user.patient must be non-null here, or this throws NullPointerException.
        User user = requireState().user;
        Patient doctor = user.patient;

        ProfileView ui = requireUi();

        ui.setVerified(DialogHelper.isVerified(doctor));
        // A missing birthday passes null to the view instead of a formatted string.
        ui.setBirthDate(doctor.birthday != null ? dateFormat.format(doctor.birthday) : null);
        ui.showAddress(doctor.gender);
        // The details need both surname and firstName; if either is null, the section is hidden.
        if (doctor.surname != null && doctor.firstName != null) {
            ui.showDetails(doctor);
        } else {
            ui.hideDetails();
        }
        ui.setEmail(user.email);
        ui.setPhone(user.phone);
    }

    public static final class ProfileState implements PresenterState {
        public User user;

        public ProfileState(User user) {
            this.user = user;
        }

        /**
         * Equality and hash follow the current user, so they change after setUser replaces it.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ProfileState) {
                    ProfileState profileState = (ProfileState) o;
                    return Intrinsics.areEqual(user, profileState.user);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            User tmpUser = user;
            return tmpUser != null ? tmpUser.hashCode() : 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = Strings.newBuilder("State(user=");
            builder.append(user);
            builder.append(")");
            return builder.toString();
        }
    }

    public static final class ProfileArgs implements PresenterArgs {
        public final User user;

        public ProfileArgs(User user) {
            this.user = user;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ProfileArgs) {
                    ProfileArgs profileArgs = (ProfileArgs) o;
                    return Intrinsics.areEqual(user, profileArgs.user);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            User tmpUser = user;
            return tmpUser != null ? tmpUser.hashCode() : 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = Strings.newBuilder("Args(user=");
            builder.append(user);
            builder.append(")");
            return builder.toString();
        }
    }
}
