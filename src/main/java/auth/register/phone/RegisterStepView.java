/*
 * Receives the presenter's screen updates one RegisterStepState at a time.
 */
package auth.register.phone;

import app.mvp.MvpView;

public interface RegisterStepView extends MvpView {
  void renderState(RegisterStepState state);
}
