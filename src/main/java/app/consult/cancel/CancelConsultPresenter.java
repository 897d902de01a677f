/*
 * Calls the cancel-consult fragment makes into its presenter: confirming, choosing a reason,
 * retrying reasons, and reporting how result dialogs closed.
 */
package app.consult.cancel;

import app.ui.base.LogoutView;

public interface CancelConsultPresenter extends LogoutView<CancelConsultView> {
    void onCancelConfirmed();

    void onCancelFailed();

    void onCancelSucceeded();

    void onRetryReasons();

    void onReasonChosen(int reasonId);
}
