/*
 * Calls the presenter makes on the email screen: field text, submit state, progress and errors.
 */
package app.ui.email;

import app.mvp.MvpView;

public interface EmailView extends MvpView {
    void onEmailStateChanged(EmailState emailState);

    void setEmail(String email);

    void setLoading(boolean loading);

    void showEmailError(EmailState emailState);

    void showError(Throwable exception);
}
