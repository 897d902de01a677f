package app.doctors.page;

import android.util.Log;

import androidx.annotation.NonNull;

import u.s.c.d_2;
import u.s.c.r_2;

public final class DoctorInfoErrorConsumer<T> implements s.b.q.e.f<Throwable> {
  @NonNull public final DoctorsPagePresenter presenter;

  public DoctorInfoErrorConsumer(@NonNull final DoctorsPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void d(Throwable throwable) {
    Log.e(((d_2) r_2.a(presenter.getClass())).b(), throwable.getMessage(), throwable);
    presenter.disposables.d();
    // Only the first error since the last reset reaches the view; later ones only log.
    if (!DoctorsPagePresenter.stateOf(presenter).loaded) {
      DoctorsPagePresenter.stateOf(presenter).loaded = true;
      DoctorsPagePresenter.uiOf(presenter).showDoctorInfoError(throwable);
    }
  }
}
