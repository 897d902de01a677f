/*
 * The contract the personal-data form view fulfils for its presenter: field values, per-field
 * validation states, the birthday error flag, gender, loading and submit state, and reporting
 * update failures.
 */
package app.mydata.ui;

import app.core.result.Outcome;
import app.mvp.MvpView;

import java.util.Date;

public interface BaseView extends MvpView {

    void setLoading(boolean loading);

    void setSubmitEnabled(boolean enabled);

    void showBirthday(Date date);

    void showBirthdayError(boolean show);

    void showGender(Outcome gender);

    void showMiddleName(String name);

    void showMiddleNameState(ValidationState validationState);

    void showName(String name);

    void showNameState(ValidationState validationState);

    void showSurname(String name);

    void showSurnameState(ValidationState validationState);

    void showUpdateError(Throwable exception);
}
