/*
 * Display operations the cancel-consult presenter drives: doctor and appointment info, cancel
 * reasons with an optional preselected id, loading and cancel-button state, and dialogs for errors
 * and the cancel result.
 */
package app.consult.cancel;

import app.contact.status.StatusState;
import app.model.CancelReason;
import app.model.Doctor;
import app.mvp.MvpView;
import app.ui.consult.ConsultMode;

import java.util.Date;
import java.util.List;

public interface CancelConsultView extends MvpView {
    void showReasonsError(Throwable throwable);

    void showCancelError(Throwable throwable);

    void showCancelState(StatusState cancelTicketState);

    void setLoading(boolean isLoading);

    void showDoctorInfo(Doctor doctor, Date date, String time, ConsultMode uiConnectionType,
            String consultTargetName);

    void showReasons(List<CancelReason> reasons, Integer reasonId);

    void setCancelEnabled(boolean isEnabled);
}
