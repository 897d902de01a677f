/*
 * Display operations the profile presenter calls to fill the screen, show or hide the name
 * details, and open the user editor.
 */
package app.profile2;

import app.model.Gender;
import app.model.Patient;
import app.model.User;
import app.mvp.MvpView;

public interface ProfileView extends MvpView {
    void setVerified(final boolean verified);

    void openUserEditor(User user);

    void setBirthDate(String date);

    void showAddress(final Gender gender);

    void setPhone(String phone);

    void setEmail(String email);

    void showDetails(final Patient doctor);

    void hideDetails();
}
