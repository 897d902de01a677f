/*
 * Caches the similar-doctors list on the presenter, shows it at once without time slots, then
 * starts one time-slot request per doctor. Each response redraws the list.
 */
package app.doctors.page;

import androidx.annotation.NonNull;

import app.model.Doctor;

import java.util.List;

public final class SimilarDoctorsConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<List<Doctor>> {
  @NonNull public final DoctorsPagePresenter presenter;

  public SimilarDoctorsConsumer(@NonNull final DoctorsPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(List<Doctor> doctors) {
    presenter.similarDoctors = doctors;
    DoctorsPagePresenter.uiOf(presenter).showTimeSlots(doctors);
    presenter.loadTimeSlots(doctors);
  }
}
