/*
 * Stores the time slots for one similar doctor on that doctor object and redraws the whole list it
 * belongs to. Each arriving response therefore refreshes the list, showing the slots gathered so
 * far.
 */
package app.doctors.page;

import androidx.annotation.NonNull;

import app.model.Doctor;
import app.model.TimeSlots;

import java.util.List;

public final class TimeSlotsConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<List<TimeSlots>> {
  @NonNull public final DoctorsPagePresenter presenter;
  @NonNull public final Doctor doctor;
  @NonNull public final List<Doctor> doctors;

  public TimeSlotsConsumer(@NonNull final Doctor doctor, @NonNull final DoctorsPagePresenter presenter,
      @NonNull final List<Doctor> doctors) {
    this.doctor = doctor;
    this.presenter = presenter;
    this.doctors = doctors;
  }

  @Override
  public void accept(List<TimeSlots> timeSlots) {
    doctor.timeSlots = timeSlots;
    DoctorsPagePresenter.uiOf(presenter).showTimeSlots(doctors);
  }
}
