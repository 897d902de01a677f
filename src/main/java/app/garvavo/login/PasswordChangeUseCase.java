/*
 * Sends a password reset to the backend and returns the backend's Single unchanged, apart from
 * running its subscription on the injected scheduler. execute casts its args to
 * PasswordChangeArgs. It then passes destination, password, confirmation and hash to resetPassword
 * in that order.
 */
package app.garvavo.login;

import app.usecase.FlowableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

public final class PasswordChangeUseCase implements FlowableUseCase {

    public final Scheduler scheduler;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public PasswordChangeUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public final Single execute(FlowableArgs x) {
        // Any other args type fails here with a ClassCastException.
        PasswordChangeArgs args = (PasswordChangeArgs) x;
        Single rx;

        // Both passwords are forwarded as given; nothing here compares them or checks them for
        // emptiness.
        rx = this.garvavoBackendHelper.resetPassword(
                args.destination,
                args.password,
                args.confirmationPassword,
                args.hash
        );

        Single result =
                rx.subscribeOn(
                        this.scheduler);
        return result;
    }

    /**
     * Holds the four strings resetPassword needs; no field is read anywhere else in this class.
     */
    public static final class PasswordChangeArgs extends FlowableArgs {
        public final String destination;
        public final String password;
        public final String confirmationPassword;
        public final String hash;

        public PasswordChangeArgs(String destination, String password, String confirmationPassword, String hash) {
            this.destination = destination;
            this.password = password;
            this.confirmationPassword = confirmationPassword;
            this.hash = hash;
        }
    }

}
