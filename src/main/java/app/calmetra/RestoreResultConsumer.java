/*
 * Handles the result the login use case returns after a send on the restore screen. It either
 * moves on to code verification or marks the login as not found.
 */
package app.calmetra;

import app.garvavo.login.LoginUseCase.LoginDestination;
import app.garvavo.login.LoginUseCase.LoginType;
import app.common.DialogHelper;
import app.verification.CodeDestination;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class RestoreResultConsumer<T> implements Consumer {
    public final LoginType loginType;
    public final CalmeTraPresenterImpl presenter;

    public RestoreResultConsumer(LoginType loginType, CalmeTraPresenterImpl presenter) {
        this.loginType = loginType;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        LoginDestination it = (LoginDestination) o;
        // PhoneDestination lets the restore go ahead: the error flag is cleared and the stored
        // login goes to code verification, together with the verification type that matches the
        // login type chosen while typing.
        if (it instanceof LoginDestination.PhoneDestination) {
            CalmeTraPresenterImpl.stateOf(this.presenter).hasError = false;
            LoginType loginType = this.loginType;
            app.verification.LoginType verificationLoginType = null;
            if (Objects.equals(loginType, LoginType.PhoneLoginType.INSTANCE)) {
                verificationLoginType = app.verification.LoginType.Phone.INSTANCE;
            } else if (Objects.equals(loginType, LoginType.EmailLoginType.INSTANCE)) {
                verificationLoginType = app.verification.LoginType.Email.INSTANCE;
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            // Navigation uses the login stored in the presenter state at the time of the result,
            // not a copy captured at send time.
            DialogHelper.navigate$default(this.presenter.globalRouter, new CodeDestination.Restore(
                    CalmeTraPresenterImpl.stateOf(this.presenter).login, verificationLoginType), null, 2, null);
        } else if (it instanceof LoginDestination.EmailDestination) {
            CalmeTraPresenterImpl.stateOf(this.presenter).hasError = true;
            CalmeTraPresenterImpl.viewOf(this.presenter).showInputError(RestoreState.NotFound.INSTANCE);
        }
    }
}
