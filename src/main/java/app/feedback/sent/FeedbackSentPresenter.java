/*
 * Presenter contract for the sent screen, with the one action both its buttons invoke.
 */
package app.feedback.sent;

import app.mvp.MvpView;
import app.ui.base.LogoutView;

public interface FeedbackSentPresenter extends LogoutView<MvpView> {
    void close();
}
