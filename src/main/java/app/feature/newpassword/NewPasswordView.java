/*
 * Callbacks the presenter uses to render the form: field errors, the hint, loading, the submit
 * button and error dialogs.
 */
package app.feature.newpassword;

import app.mvp.MvpView;

public interface NewPasswordView extends MvpView {

    void showError(Throwable throwable);

    void showRepeatFieldState(FieldState fieldState);

    void setHintVisible(boolean isVisible);

    void showEnterFieldState(FieldState fieldState);

    void setLoading(boolean isLoading);

    void setSubmitEnabled(boolean isEnabled);
}
