/*
 * The display operations the presenter drives: submit enabling, loading, revealing the email
 * field, errors, and per-field validity shown only for dirty fields.
 */
package app.feedback2;

import app.mvp.MvpView;

public interface FeedbackView extends MvpView {
    void setSubmitEnabled(boolean enabled);

    void setLoading(boolean loading);

    void showEmailInput();

    void showError(Throwable t);

    void showEmailValidity(ValidationResult result);

    void showSubjectValidity(ValidationResult result);

    void showMessageValidity(ValidationResult result);
}
