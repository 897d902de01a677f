/*
 * Lists the rendering calls the presenter makes on the doctors page. showDoctor receives null as
 * its second argument on the initial render, and a copy taken before the slots were set when time
 * slots arrive. showTimeSlots receives lists of similar doctors.
 */
package app.doctors.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.doctor.info.DoctorInfoItem;
import app.model.Doctor;
import app.mvp.MvpView;

import java.util.List;

public interface DoctorsPageView extends MvpView {
  void showDoctor(@NonNull Doctor doctor, @Nullable Doctor doctorError);
  void showLoading(boolean progress);
  void showSimilarDoctorsError(@NonNull Throwable error);
  void showDoctorInfoItems(@NonNull List<? extends DoctorInfoItem> items);
  void showDoctorInfoError(@NonNull Throwable error);
  void showTimeSlots(@NonNull List<Doctor> doctor);
  void showTimeSlotsError(@NonNull Throwable error);
}
