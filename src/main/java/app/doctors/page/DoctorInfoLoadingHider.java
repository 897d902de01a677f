/*
 * Hides the loading indicator. The presenter attaches it as doFinally on the similar-doctors
 * request, so it runs after success, error or disposal.
 */
package app.doctors.page;

import androidx.annotation.NonNull;

public final class DoctorInfoLoadingHider implements io.reactivex.rxjava3.functions.Action {
  @NonNull public final DoctorsPagePresenter presenter;

  public DoctorInfoLoadingHider(@NonNull final DoctorsPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    DoctorsPagePresenter.uiOf(presenter).showLoading(false);
  }
}
