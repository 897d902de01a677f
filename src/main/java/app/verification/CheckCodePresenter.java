/*
 * User actions on the code-entry screen that the fragment forwards to its presenter.
 */
package app.verification;

import app.ui.base.LogoutView;

public interface CheckCodePresenter extends LogoutView<CheckCodeView> {
    void onCodeChanged(String code);

    void onConfirmClick();

    void requestCodeAgain();

    void onWrongDestinationClick();
}
