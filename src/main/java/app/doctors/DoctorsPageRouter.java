/*
 * Builds the state for the doctors page and, on a fresh start, immediately hands the page target
 * to the patient-profile navigation. The target comes from DoctorsPageArgs, and DoctorsPageState
 * carries no data.
 */
package app.doctors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.doctors.target.DoctorsPageTarget;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;

public final class DoctorsPageRouter extends LogoutPresenter<Object, DoctorsPageRouter.DoctorsPageState,
    DoctorsPageRouter.DoctorsPageArgs> implements LogoutView<Object> {

  public DoctorsPageRouter(@Nullable DoctorsPageState savedState, @NonNull DoctorsPageArgs args,
      @NonNull AppRouter globalRouter) {
    super(savedState, args, globalRouter);
    if (savedState != null) {
      state = savedState;
    } else {
      // Navigation happens only when no saved state exists, so a restored instance does not
      // navigate again. The cast requires the global router to be an AppNavigator, otherwise it
      // throws ClassCastException.
      state = new DoctorsPageState();
      final DoctorsPageTarget target = args.target;
      ((AppNavigator) globalRouter).openPatientProfile(target, false);
    }
  }

  public static final class DoctorsPageArgs implements PresenterArgs {
    @NonNull public final DoctorsPageTarget target;

    public DoctorsPageArgs(@NonNull final DoctorsPageTarget doctorsPageTarget) {
      this.target = doctorsPageTarget;
    }
  }

  public static final class DoctorsPageState implements PresenterState {

  }

}
