/*
 * Presenter that decides where a user goes next. On first creation it opens the user details
 * screen when the patient has no clinic id, and the user profile screen otherwise. A restored
 * state is kept as it is and triggers no navigation.
 */
package app.clinic.route;

import app.mvp.MvpView;
import androidx.annotation.NonNull;

import app.model.User;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u.s.c.i;

public final class ClinicRoutePresenter
    extends LogoutPresenter<MvpView, ClinicRoutePresenter.RouteArgs, ClinicRoutePresenter.RouteUserArgs>
    implements LogoutView<MvpView> {

  public ClinicRoutePresenter(@Nullable RouteArgs state,
      @NonNull RouteUserArgs args, @NonNull AppRouter globalRouter) {
    super(state, args, globalRouter);
    i.e(args, "args");
    i.e(globalRouter, "globalRouter");
    // A null state is replaced by an empty RouteArgs, so the field is never null afterwards. The
    // constructor parameter is still tested below to detect first creation.
    this.state = state != null ? state : new RouteArgs();
    // Route only on first creation, not when the state is restored.
    if (state == null) {
      User user = args.user;
      if (user.patient.clinicId == null) {
        ((AppNavigator) globalRouter).showUserDetails(user);
      } else {
        ((AppNavigator) globalRouter).showUserProfile(user);
      }
    }
  }

  public static final class RouteArgs implements PresenterState {}
  public static final class RouteUserArgs implements PresenterArgs {
    @NotNull public final User user;
    public RouteUserArgs(@NotNull User user) {
      i.e(user, "user");
      this.user = user;
    }
  }
}
