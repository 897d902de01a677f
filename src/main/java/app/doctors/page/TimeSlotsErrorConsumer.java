package app.doctors.page;

import android.util.Log;

import androidx.annotation.NonNull;

import u.s.c.d_2;
import u.s.c.r_2;

public final class TimeSlotsErrorConsumer<T> implements s.b.q.e.f<Throwable> {
  @NonNull public final DoctorsPagePresenter presenter;

  public TimeSlotsErrorConsumer(@NonNull final DoctorsPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void d(Throwable throwable) {
    Log.e(((d_2) r_2.a(presenter.getClass())).b(), throwable.getMessage(), throwable);
    presenter.disposables.d();
    // Shows the error only once until a reload action clears loaded.
    if (!DoctorsPagePresenter.stateOf(presenter).loaded) {
      DoctorsPagePresenter.stateOf(presenter).loaded = true;
      DoctorsPagePresenter.uiOf(presenter).showTimeSlotsError(throwable);
    }
  }
}
