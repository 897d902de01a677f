/*
 * Starts a flow screen that has no arguments or state of its own; only a fresh start, with no
 * previous state, asks the navigator to show the help fragment, so recreating the presenter from a
 * saved state does not open it again.
 */
package app.flow;

import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;

public final class FlowPresenter extends LogoutPresenter<Object, FlowPresenter.FlowState, FlowPresenter.FlowArgs> implements LogoutView<Object> {
    public FlowPresenter(FlowState prevState, FlowArgs args, AppRouter globalRouter) {
        super(prevState, args, globalRouter);

        this.state = prevState != null ? prevState : new FlowState();
        // The cast requires globalRouter to be an AppNavigator, or a fresh start throws
        // ClassCastException.
        if (prevState == null) {
            ((AppNavigator) globalRouter).showHelpFragment();
        }
    }

    public static final class FlowArgs implements PresenterArgs {

    }

    public static final class FlowState implements PresenterState {

    }
}
