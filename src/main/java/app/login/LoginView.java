/*
 * Actions the login UI forwards to the presenter: navigation, sign-in and per-field checks given
 * the text and focus.
 */
package app.login;

import app.ui.base.LogoutView;

public interface LoginView extends LogoutView<LoginNavigator> {
    void onBack();

    void onClose();

    void signIn();

    void validateLogin(boolean hasFocus, String text);

    void validatePassword(boolean hasFocus, String text);
}
