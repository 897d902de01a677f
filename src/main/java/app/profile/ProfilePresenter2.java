/*
 * Lists the actions the profile screen triggers on its presenter, on top of the tickets presenter
 * contract. ProfileClickListener and ProfileFragment call these methods in response to clicks,
 * dialog buttons and activity results.
 */
package app.profile;

import androidx.annotation.NonNull;

import app.model.User;
import app.tickets.presenter.TicketsPresenter;

public interface ProfilePresenter2 extends TicketsPresenter<ProfileView> {
    void onLogOutConfirmed();

    void onExitClicked();

    /**
     * Each method that takes requestCode receives REQUEST_CODE_GET_USER from the listener, so its
     * result returns to ProfileFragment.onActivityResult.
     */
    void onMyClinicClicked(int requestCode);

    void onFillInDataClicked(int requestCode);

    void onAddClinicClicked(int requestCode);

    void onMyDataClicked(int requestCode);

    void onFillInCloseClicked();

    void onFeedbackClicked();

    void retryUserLoad();

    void onAddClinicCloseClicked();

    /**
     * Called with the User taken from an OK result; the fragment throws before calling this when
     * no User is present.
     */
    void onUserSelected(@NonNull User user);
}
