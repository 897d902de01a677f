/*
 * Display operations a consult details presenter drives. They cover progress and percent, title,
 * doctor info and ticket, connection mode, reasons and the selected index, attached files, message
 * text, and the enabled or visible state of submit, cancel and other buttons. They also cover
 * result, success, empty and error displays, with separate timeout, network and unknown cases,
 * plus refresh, timer and keyboard control.
 */
package app.consult.details;

import app.consult.signup.ui.SignUpResult;
import app.model.ConsultTarget;
import app.model.Doctor;
import app.model.Ticket;
import app.mvp.MvpView;
import app.ui.consult.ConsultMode;
import app.ui.consult.FileEntry;
import app.ui.consult.SectionEvent;

import java.util.Date;
import java.util.List;

public interface ConsultView extends MvpView {
    void showProgress(boolean isVisible);

    void showProgressPercent(int percent);

    void showTitle(String title, boolean isVisible);

    void setFilesVisible(boolean isVisible);

    void showSubmitDialog();

    void showFiles(List<FileEntry> attachedFiles);

    void showConsultResult(boolean success, boolean cancelState, String message);

    void setReasonsVisible(boolean isVisible);

    /**
     * The second button's enabled flag is a boxed Boolean, so callers may pass null, unlike the
     * first button's primitive flag.
     */
    void showButtons(boolean isOneVisible, boolean isOneEnabled, boolean isTwoVisible, Boolean isTwoEnabled);

    void showCancelResult(boolean success, boolean cancelState, String message);

    void showConnectionType(boolean isVisible, ConsultMode mode);

    void hideKeyboard();

    void setLoading(boolean isLoading);

    void showSuccess();

    void showDoctorInfo(Doctor doctor, Date date, String time, ConsultMode uiConnectionType,
            String consultTargetName);

    void showReasons(List<ConsultTarget> reasons, Integer reasonId);

    void showError(Throwable throwable);

    void setSubmitEnabled(boolean isEnabled);

    void showReasonIndex(int position);

    void setSuccessVisible(boolean isVisible);

    void setCancelEnabled(boolean isEnabled);

    void showTicket(boolean isShownAsTask, Ticket ticket);

    void setRefreshing(boolean isActive);

    void showMessage(String failedMessage);

    void showDoctorName(String consultTargetName);

    void showTimeoutError(Throwable throwable);

    void showEmptyState();

    void showNetworkError(Throwable throwable);

    void showUnknownError(Throwable throwable);

    /**
     * isEnabled is a boxed Boolean here and in showOptionalState, so callers may pass null.
     */
    void showRequiredState(boolean isVisible, Boolean isEnabled);

    void showRouteState(SignUpResult result);

    void showTimer(SectionEvent timer);

    void showOptionalState(boolean isVisible, Boolean isEnabled);
}
