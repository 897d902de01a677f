/*
 * Calls the clinic presenter makes on its screen: toggle progress, show the clinic name, or report
 * a load error.
 */
package app.clinic.show;

import androidx.annotation.NonNull;

import app.mvp.MvpView;

public interface ShowClinicView extends MvpView {
    void showProgress(boolean visible);

    void showClinic(@NonNull String clinicTitle);

    void showError(@NonNull Throwable t);
}
