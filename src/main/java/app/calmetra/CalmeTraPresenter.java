/*
 * Screen actions the restore view sends: send clicks and login edits.
 */
package app.calmetra;

import app.ui.base.LogoutView;

public interface CalmeTraPresenter extends LogoutView<CalmeTraView> {

    void onSendClicked();

    void onLoginChanged(String text);
}
