package app.verification;

import app.mvp.BasePresenter;

/**
 * Actions the check code screen forwards from the user.
 */
public interface CheckCodePresenter extends BasePresenter<CheckCodeView> {
    void onCodeChanged(String code);

    void onConfirmClick();

    void requestCodeAgain();

    void onWrongDestinationClick();
}
