/*
 * Adapts the login presenter's sign-in callbacks to an RxJava Action, picking the behaviour by the
 * action code and casting target to LoginPresenter.
 */
package app.login;

import app.common.DialogHelper;
import io.reactivex.rxjava3.functions.Action;

public final class PresenterAction implements Action {

    /**
     * Code chosen by the caller: signIn() passes 0 for the finally step and 1 for success.
     */
    public final int action;

    public final Object target;

    public PresenterAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // 0: sign-in finished, hide the progress; 1: sign-in succeeded, leave the login screen.
    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            LoginPresenter loginPresenter = (LoginPresenter) this.target;
            loginPresenter.isSigningIn = false;
            loginPresenter.requireUi().showProgress(false);
        } else if (i == 1) {
            DialogHelper.startApp(((LoginPresenter) this.target).globalRouter, null, false, 3, null);
        } else {
            throw null;
        }
    }
}
