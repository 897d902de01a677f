/*
 * One click listener shared by the sign-in link (index 0) and the sign-up button (index 1),
 * routing each click to its presenter method.
 */
package auth.register.phone;

import android.view.View;

public final class RegisterClickListener implements View.OnClickListener {
  public final int index;

  public final Object owner;

  @Override
  public final void onClick(View v) {
    // 0 — ссылка входа, 1 — кнопка регистрации
    switch (this.index) {
      case 0:
        RegisterStepFragment.presenterOf((RegisterStepFragment) this.owner).onSignInClicked();
        break;
      case 1:
        RegisterStepFragment.presenterOf((RegisterStepFragment) this.owner).onSignUpClicked();
        break;
      default:
        // Any other index makes onClick throw a NullPointerException.
        throw null;
    }
  }

  public RegisterClickListener(int index, Object owner) {
    this.index = index;
    this.owner = owner;
  }
}
