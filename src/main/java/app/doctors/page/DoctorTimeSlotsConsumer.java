/*
 * Receives the time slots for the page's selected doctor and redraws that doctor. A copy is taken
 * through Doctor.copy before the slots are assigned, and that copy is passed as the second
 * argument of showDoctor.
 */
package app.doctors.page;

import androidx.annotation.NonNull;

import app.model.Doctor;
import app.model.TimeSlots;

import java.util.List;

public final class DoctorTimeSlotsConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<List<TimeSlots>> {
  @NonNull public final DoctorsPagePresenter presenter;
  @NonNull public final Doctor doctor;

  public DoctorTimeSlotsConsumer(@NonNull final DoctorsPagePresenter presenter,
      @NonNull final Doctor doctor) {
    this.presenter = presenter;
    this.doctor = doctor;
  }

  @Override
  public void accept(List<TimeSlots> timeSlots) {
    final Doctor previousDoctor = Doctor.copy(doctor, 0, null, null,
        null, null, null, null, null, null, null, null, null,
        null, null, null, null, 65535);
    // The doctor is mutated in place. Because it is the object held by the page target, later
    // calls to loadDoctorData see non-null slots and skip this request.
    doctor.timeSlots = timeSlots;
    DoctorsPagePresenter.uiOf(presenter).showDoctor(doctor, previousDoctor);
  }
}
