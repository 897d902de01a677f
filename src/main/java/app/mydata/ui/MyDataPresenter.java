/*
 * The operations the form view calls on its presenter: edited name text with focus state, the
 * birthday string, the gender choice and the save request.
 */
package app.mydata.ui;

import app.core.result.Outcome;
import app.ui.base.LogoutView;

public interface MyDataPresenter<UI extends BaseView> extends LogoutView<UI> {

    void parseDate(String date);

    void saveUser();

    void setGender(Outcome gender);

    void validateMiddleName(boolean hasFocus, String text);

    void validateName(boolean hasFocus, String text);

    void validateSurname(boolean hasFocus, String text);
}
