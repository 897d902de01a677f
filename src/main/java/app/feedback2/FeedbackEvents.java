/*
 * The input callbacks of the feedback form. A true restored flag marks a value replayed from saved
 * state rather than typed by the user, so it does not make the field dirty.
 */
package app.feedback2;

import app.ui.base.LogoutView;

public interface FeedbackEvents extends LogoutView<FeedbackView> {
    void onSubjectChanged(boolean restored, String subject);

    void onEmailChanged(boolean restored, String email);

    void onMessageChanged(boolean restored, String message);

    void sendFeedback();
}
