/*
 * Callbacks a consult details screen sends its presenter: doctor and connection type selection,
 * message edits, attaching files by URI or removing them by id, reason choice, submit, cancel,
 * retry, refresh and close.
 */
package app.consult.details;

import android.net.Uri;

import app.ui.base.LogoutView;
import app.ui.consult.ConsultMode;

public interface ConsultPresenter extends LogoutView<ConsultView> {
    void onViewAttached();

    void onDoctorSelected(String doctorId);

    void onDetailsRequested();

    void onConnectionTypeChanged(ConsultMode connectionType);

    void onCancelClicked();

    void onBackPressed();

    void onSubmitClicked();

    void onReloadReasons();

    void onCancelDialogDismissed();

    void onRetryCancel();

    void onFileRemoved(int fileId);

    void onClose();

    void onCallDoctor();

    void onMessageChanged(String message);

    void onRetryLoad();

    void onFileAttached(Uri fileUri);

    void onReasonSelected(int position);

    void onRefresh();

    void onReasonEntered(String reason);
}
