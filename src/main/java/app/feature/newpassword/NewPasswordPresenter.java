/*
 * Actions the new-password screen sends to its presenter: field changes with focus and text, and
 * submission.
 */
package app.feature.newpassword;

import app.ui.base.LogoutView;

public interface NewPasswordPresenter<UI extends NewPasswordView> extends LogoutView<UI> {

    void onPasswordChanged(boolean hasFocus, String text);

    void onRepeatPasswordChanged(boolean hasFocus, String text);

    void submitNewPassword();
}
