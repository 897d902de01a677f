package app.feedback.sent;

import app.ui.base.LogoutView;

public interface FeedbackSentPresenter extends LogoutView<Object> {
    /**
     * Called by both buttons of the feedback-sent screen.
     */
    void close();
}
