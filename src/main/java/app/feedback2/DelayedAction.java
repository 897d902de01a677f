/*
 * An RxJava Action that runs one of two steps on the FeedbackPresenter it holds, chosen by kind: 0
 * turns the view's loading indicator off, and 1 routes to the main screen. The presenter is stored
 * as Object and cast on each run.
 */
package app.feedback2;

public final class DelayedAction implements io.reactivex.rxjava3.functions.Action {

    public final Object presenter;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FeedbackPresenter) presenter).requireUi().setLoading(false);
                break;
            case 1:
                ((FeedbackPresenter) presenter).globalRouter.showMainScreen();
                break;
            default:
                throw null;
        }
    }

    public DelayedAction(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
