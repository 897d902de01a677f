/*
 * Presenter contract for the edit-password screen: the new-password presenter plus a callback that
 * takes the old-password text and whether its field has focus.
 */
package app.garvavo.client.ui.settings.profile.email;

import app.feature.newpassword.NewPasswordPresenter;

public interface EditPassListener extends NewPasswordPresenter<EditPassView> {
  void onPasswordFieldChanged(boolean hasFocus, String oldPassword);
}
