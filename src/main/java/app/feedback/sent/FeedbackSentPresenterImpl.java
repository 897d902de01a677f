/*
 * Presenter behind the feedback-sent screen. It takes no args and fills in an empty state when
 * none is restored. It answers close by calling setCameraEnabled(false) on the global router it
 * got from its superclass constructor.
 */
package app.feedback.sent;

import app.mvp.MvpView;
import app.ui.base.LogoutPresenter;
import app.navigation.AppRouter;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;

public final class FeedbackSentPresenterImpl extends LogoutPresenter<MvpView, FeedbackSentPresenterImpl.FeedbackSentPresenterState, FeedbackSentPresenterImpl.FeedbackSentPresenterArgs> implements FeedbackSentPresenter {

    public static final class FeedbackSentPresenterState implements PresenterState {
    }

    public static final class FeedbackSentPresenterArgs implements PresenterArgs {
    }

    public FeedbackSentPresenterImpl(FeedbackSentPresenterState state, FeedbackSentPresenterArgs args, AppRouter globalRouter) {
        super(state, args, globalRouter);
        // Both nested state and args classes are empty, so a restored state and a fresh one behave
        // the same.
        this.state = state == null ? new FeedbackSentPresenterState() : state;
    }

    @Override
    public void close() {
        globalRouter.setCameraEnabled(false);
    }
}
