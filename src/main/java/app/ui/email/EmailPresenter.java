/*
 * Declares the two user actions the email screen forwards to its presenter.
 */
package app.ui.email;

import app.ui.base.LogoutView;

public interface EmailPresenter<UI extends EmailView> extends LogoutView<UI> {
    void onEmailChanged(String email);

    void onSubmitClicked();
}
