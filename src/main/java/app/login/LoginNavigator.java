/*
 * View side driven by the login presenter: it toggles sign-in and progress, shows field states and
 * errors, and moves on.
 */
package app.login;

import app.mvp.MvpView;

public interface LoginNavigator extends MvpView {
    void openNextScreen();

    void setSignInEnabled(boolean enabled);

    void showError(Throwable error);

    void showLoginState(ValidationState validationState);

    void showPasswordState(ValidationState validationState);

    void showProgress(boolean visible);
}
