/*
 * Hides the loading indicator. The presenter attaches it as doFinally on the doctor-info request.
 */
package app.doctors.page;

import androidx.annotation.NonNull;

public final class TimeSlotsLoadingHider implements io.reactivex.rxjava3.functions.Action {
  @NonNull public final DoctorsPagePresenter presenter;

  public TimeSlotsLoadingHider(@NonNull final DoctorsPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    DoctorsPagePresenter.uiOf(presenter).showLoading(false);
  }
}
