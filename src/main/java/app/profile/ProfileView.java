/*
 * Lists what the presenter can ask the profile screen to show, on top of the tickets view
 * contract. ProfileFragment implements every method on its view binding, and the visibility
 * setters there map true to VISIBLE and false to GONE.
 */
package app.profile;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.model.Patient;
import app.tickets.presenter.TicketsView;

public interface ProfileView extends TicketsView {

    void setProfileDataVisible(boolean visible);

    void setPhoneNumber(@NonNull String number);

    void setNameResource(@StringRes int resource);

    void setExitInProgress(boolean isInProgress);

    void setProgressVisible(boolean isVisible);

    /**
     * In ProfileFragment this is passed on to the badge listener rather than to a progress bar.
     */
    void setLoading(boolean isLoading);

    void setAddClinicVisible(boolean visible);

    void setFillInDataVisible(boolean visible);

    void setMyClinicBadgeVisible(boolean visible);

    void setMyDataBadgeVisible(boolean visible);

    void showPatient(@NonNull Patient patient);

    /**
     * The error methods open dialogs whose tags set how their buttons are later handled.
     */
    void showExitError(@NonNull Throwable e);

    void showUserError(@NonNull Throwable e);

    void showLogOutDialog();
}
