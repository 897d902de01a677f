/*
 * Operations the clinic-selection screen calls on its presenter: login, password and custom-number
 * edits, choosing a listed clinic or custom mode, reloading the list and submitting.
 */
package app.clinic.select;

import app.ui.base.LogoutView;
import app.model.NamedOption;

/**
 * Контракт  prеsеntеr для MVP фрагмента выбора клиники
 */
public interface SelectClinicPresenter<UI extends SelectClinicView> extends LogoutView<UI> {
    void setCustomClinicNumber(String customClinicNumber);

    void submit();

    void selectClinic(NamedOption clinic);

    void setPassword(String password);

    void reloadClinics();

    void setLogin(String login);

    void setCustomClinicChecked(boolean isCustomClinicChecked);
}
