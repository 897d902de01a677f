/*
 * Declares what a sign-up presenter can ask of its screen: toggling progress, submit and attach
 * controls, showing consult, doctor and connection details and the list of consult targets,
 * reporting errors and messages, and switching the overall SignUpResult state.
 */
package app.consult.signup.ui;

import app.model.ConsultTarget;
import app.model.Doctor;
import app.mvp.MvpView;
import app.ui.consult.ConsultMode;
import app.ui.consult.SectionEvent;

import java.util.Date;
import java.util.List;

public interface SignUpView extends MvpView {

    void setProgressVisible(boolean visible);
    void setSubmitEnabled(boolean enabled);

    void showConsultSummary(Doctor doctor, Date date, String time);
    void showDoctorInfo(SectionEvent event);
    void showConnectionType(ConsultMode uiConnectionType);
    /**
     * selected is a boxed Integer, so callers may pass null.
     */
    void showDoctorList(List<ConsultTarget> targets, Integer selected);

    void setAttachEnabled(boolean enabled);

    void showErrorText(String message);
    void showMessage(String text);
    void showErrorDialog(Throwable cause);
    void showLoadError(Throwable cause);

    /**
     * Takes one of the SignUpResult cases: Idle, Loading or Ready.
     */
    void showState(SignUpResult state);

}
