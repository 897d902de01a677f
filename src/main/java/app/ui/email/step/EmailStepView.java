package app.ui.email.step;

import app.ui.email.EmailView;
import app.ui.email.EmailPresenter;

/**
 * View contract for the email step: email entry plus a skip action.
 */
public interface EmailStepView extends EmailPresenter<EmailView> {

    // Called when the user skips this step
    void navigateNext();
}
