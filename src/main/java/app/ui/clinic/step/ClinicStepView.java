package app.ui.clinic.step;

import app.clinic.select.SelectClinicPresenter;

/**
 * View contract for the clinic step: clinic selection plus a skip action.
 */
public interface ClinicStepView extends SelectClinicPresenter<Object> {

    // Called when the user skips this step
    void navigateNext();
}
