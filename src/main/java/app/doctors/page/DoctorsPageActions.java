/*
 * Lists the actions the doctors page view can invoke on its presenter. The three reload variants
 * are implemented identically: each clears the loaded flag and reloads.
 */
package app.doctors.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.Doctor;
import app.ui.base.LogoutView;

import java.util.Date;

public interface DoctorsPageActions extends LogoutView<DoctorsPageView> {
  void reloadDoctor();
  void retryLoading();
  void refreshDoctor();
  void bookAppointment(@NonNull Doctor doctor, @NonNull Date date, int timeslot);
  void openDoctor(@NonNull Doctor doctor);
  void openAppointment(@Nullable Doctor doctor);
  void goBack();
}
