/*
 * Adds reload, used by the error dialog's retry button, to the logout-aware presenter contract.
 */
package app.clinic.show;

import app.ui.base.LogoutView;

public interface ShowClinicPresenter extends LogoutView<ShowClinicView> {
    void reload();
}
