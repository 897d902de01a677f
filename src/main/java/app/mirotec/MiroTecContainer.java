/*
 * A presenter with no view of its own that, on a fresh start, turns the ConsultRoute in its
 * arguments into one navigation step. Reason, loading and empty routes become Failed, Accepted and
 * Rejected ConsultStates handed to DialogHelper.dispatch. A ticket route opens that ticket's
 * consultation through the router cast to AppNavigator. When a saved state is passed in, the
 * constructor skips routing entirely, so the step is not repeated on restore.
 */
package app.mirotec;

import app.consult.model.ConsultState;
import app.consult.route.ConsultRoute;
import app.model.Ticket;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;
import app.common.DialogHelper;

public final class MiroTecContainer extends LogoutPresenter<Object, MiroTecContainer.ContainerState, MiroTecContainer.ContainerArgs> implements LogoutView<Object> {

    public MiroTecContainer(ContainerState initialState,
                                   ContainerArgs args,
                                   AppRouter globalRouter) {
        super(initialState, args, globalRouter);

        state = initialState != null ? initialState : new ContainerState();

        if (initialState == null) {
            ConsultRoute route = args.target;

            ConsultState state;
            if (route instanceof ConsultRoute.ReasonRoute) {
                state = new ConsultState.Failed(((ConsultRoute.ReasonRoute) route).reasonId);
            } else if (route instanceof ConsultRoute.LoadingRoute) {
                state = new ConsultState.Accepted(null, null, 0);
            } else if (route instanceof ConsultRoute.EmptyRoute) {
                state = new ConsultState.Rejected(null, null, 0);
            } else {
                // Any other route type returns without dispatching, and so does a ticket route
                // after it navigates.
                if (route instanceof ConsultRoute.TicketRoute) {
                    Ticket ticket = ((ConsultRoute.TicketRoute) route).ticket;
                    ((AppNavigator) globalRouter).openConsultation(ticket, false);
                }

                return;
            }

            DialogHelper.dispatch(globalRouter, state, false, 2, null);
        }
    }

    public static final class ContainerState implements PresenterState {
    }

    public static final class ContainerArgs implements PresenterArgs {

        public final ConsultRoute target;

        public ContainerArgs(ConsultRoute target) {
            this.target = target;
        }
    }
}
