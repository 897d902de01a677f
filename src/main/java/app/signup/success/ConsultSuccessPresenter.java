/*
 * Presenter contract for the consult-success screen's back and OK actions.
 */
package app.signup.success;

import app.ui.base.LogoutView;

public interface ConsultSuccessPresenter extends LogoutView<ConsultSuccessView> {

    void onBackPressed();
    void onOkClicked();

}
