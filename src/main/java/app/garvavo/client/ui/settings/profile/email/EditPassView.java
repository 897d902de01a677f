/*
 * View contract that adds rendering of the old-password field's state to the new-password view.
 */
package app.garvavo.client.ui.settings.profile.email;

import app.feature.newpassword.FieldState;
import app.feature.newpassword.NewPasswordView;

public interface EditPassView extends NewPasswordView {
  void renderState(FieldState state);
}
