/*
 * Presenter for the start of a consultation, with no argument or state data of its own.
 */
package app.consult.start;

import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;

public final class ConsultStartPresenter extends LogoutPresenter<Object, ConsultStartPresenter.ConsultStartState, ConsultStartPresenter.ConsultStartArgs> implements LogoutView<Object> {

  public static final class ConsultStartArgs implements PresenterArgs {

    public ConsultStartArgs() {

    }
  }

  public static final class ConsultStartState implements PresenterState {

    public ConsultStartState() {

    }
  }

  public ConsultStartPresenter(ConsultStartState state, ConsultStartArgs args, AppRouter globalRouter) {
    super(state, args, globalRouter);

    // A restored state is kept, and a new empty one is made only when none is passed.
    this.state = (state != null) ? state : new ConsultStartState();

    // Only a fresh creation opens the onboarding step, so it is not shown again on restore. The
    // router must be an AppNavigator, or the cast throws.
    if(state == null) {
      ((AppNavigator)globalRouter).showOnboardingStep();
    }
  }
}
