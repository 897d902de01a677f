/*
 * Lists the user events of the registration screen. Each field callback gets the focus state and
 * the current text, sent on both focus changes and edits.
 */
package auth.register.phone;

import app.ui.base.LogoutView;

public interface RegisterStepPresenter extends LogoutView<RegisterStepView> {
  void onSignInClicked();

  void onSignUpClicked();

  void onPhoneChanged(boolean hasFocus, String phoneNumber);

  void onPassChanged(boolean hasFocus, String password);

  void onRepeatPassChanged(boolean hasFocus, String repeatPassword);

  void onTermsChanged(boolean isAccepted);
}
