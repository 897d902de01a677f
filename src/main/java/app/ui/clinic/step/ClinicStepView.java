package app.ui.clinic.step;

import app.clinic.select.SelectClinicView;
import app.clinic.select.SelectClinicPresenter;

/**
 * View contract for the clinic step: clinic selection plus a skip action.
 */
public interface ClinicStepView extends SelectClinicPresenter<SelectClinicView> {

    // Called when the user skips this step
    void navigateNext();
}
