/*
 * Presenter whose only work is navigation: on first creation it passes the target from its
 * arguments to the global router's openChatSession, and when recreated with saved state it does
 * nothing further. It serves as its own view through LogoutView<Object>.
 */
package schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;
import schedule.target.ScheduleTarget;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;

public final class SchedulePresenter
    extends LogoutPresenter<Object, SchedulePresenter.ScheduleState, SchedulePresenter.ScheduleArgs>
    implements LogoutView<Object>
{
  // Public

  public SchedulePresenter(@Nullable ScheduleState state,
                           @NonNull ScheduleArgs args,
                           @NonNull AppRouter globalRouter)
  {
    super(state, args, globalRouter);
    this.state = state != null ? state : new ScheduleState();

    // A non-null state means the presenter is being restored, so the chat session is not opened a
    // second time.
    if (state == null) {
      ScheduleTarget scheduleTarget = args.target;
      ((AppNavigator) globalRouter).openChatSession(scheduleTarget, false);
    }
  }

  public static final class ScheduleState implements PresenterState {
  }

  public static final class ScheduleArgs implements PresenterArgs {
    public final ScheduleTarget target;

    public ScheduleArgs(@NonNull ScheduleTarget scheduleTarget) {
      this.target = scheduleTarget;
    }
  }
}
