/*
 * Handles a failed similar-doctors request by logging it and cancelling every pending presenter
 * request. It shows the error only if no other error consumer has already set the shared loaded
 * flag.
 */
package app.doctors.page;

import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

public final class SimilarDoctorsErrorConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
  @NonNull public final DoctorsPagePresenter presenter;

  public SimilarDoctorsErrorConsumer(@NonNull final DoctorsPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    Log.e(((ClassReference) Reflection.getOrCreateKotlinClass(presenter.getClass())).getSimpleName(), throwable.getMessage(), throwable);
    // clear() disposes all subscriptions the presenter collected, including the time-slot and
    // doctor-info requests.
    presenter.disposables.clear();
    if (!DoctorsPagePresenter.stateOf(presenter).loaded) {
      DoctorsPagePresenter.stateOf(presenter).loaded = true;
      DoctorsPagePresenter.uiOf(presenter).showSimilarDoctorsError(throwable);
    }
  }
}
