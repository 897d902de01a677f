/*
 * Presenter for the feedback flow's outer container. It takes the user's email as its argument. On
 * a fresh start, with no saved state, it creates an empty state and asks the router, cast to
 * AppNavigator, to show the email screen with that email.
 */
package app.feedback;

import app.mvp.MvpView;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;
import app.navigation.AppNavigator;
import app.navigation.AppRouter;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;

public final class FeedbackContainer extends LogoutPresenter<MvpView, FeedbackContainer.FeedbackContainerState, FeedbackContainer.FeedbackContainerArgs> implements LogoutView<MvpView> {

    public static final class FeedbackContainerState implements PresenterState {
    }

    public static final class FeedbackContainerArgs implements PresenterArgs {
        public final String email;

        public FeedbackContainerArgs(String email) {
            this.email = email;
        }
    }

    public FeedbackContainer(FeedbackContainerState state, FeedbackContainerArgs args, AppRouter globalRouter) {
        super(state, args, globalRouter);
        this.state = state != null ? state : new FeedbackContainerState();
        // The test is on the parameter, not the field, so a restored instance keeps its state and
        // does not navigate again.
        if (state == null) {
            String email = args.email;
            ((AppNavigator) globalRouter).showEmailFragment(email);
        }
    }
}
