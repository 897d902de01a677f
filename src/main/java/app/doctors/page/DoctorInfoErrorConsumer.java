/*
 * Handles a failed doctor-info request by logging it, cancelling every request the presenter still
 * has running and reporting the error once.
 */
package app.doctors.page;

import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

public final class DoctorInfoErrorConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
  @NonNull public final DoctorsPagePresenter presenter;

  public DoctorInfoErrorConsumer(@NonNull final DoctorsPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    Log.e(((ClassReference) Reflection.getOrCreateKotlinClass(presenter.getClass())).getSimpleName(), throwable.getMessage(), throwable);
    // Clearing the presenter's shared disposables also cancels the pending time-slot and
    // similar-doctor requests, so a single failure stops the whole load.
    presenter.disposables.clear();
    // The loaded flag is shared with the other error consumers, so only the first failure among
    // the parallel requests reaches the view. The reload actions reset it.
    if (!DoctorsPagePresenter.stateOf(presenter).loaded) {
      DoctorsPagePresenter.stateOf(presenter).loaded = true;
      DoctorsPagePresenter.uiOf(presenter).showDoctorInfoError(throwable);
    }
  }
}
