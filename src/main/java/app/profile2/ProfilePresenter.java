/*
 * Profile screen actions: going back, tapping or long-pressing an item by position, replacing the
 * user and opening the editor.
 */
package app.profile2;

import app.model.User;
import app.ui.base.LogoutView;

public interface ProfilePresenter extends LogoutView<ProfileView> {
    void onBackClicked();

    void onItemSelected(final int position);

    void setUser(User user);

    void openUserDetails();

    void onItemLongClicked(int position);
}
