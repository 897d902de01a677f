/*
 * Confirms a code and then sets a password in one Completable: checkCode's result goes to
 * ConfirmPasswordMapper, which calls sendInvite with the destination, the password and the hash
 * from the check. The whole chain subscribes on the injected scheduler and completes only after
 * sendInvite completes.
 */
package app.garvavo.auth.retry.usecase;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.CompletableUseCase;

import io.reactivex.rxjava3.core.Scheduler;

import u.s.c.i;

public final class ConfirmCodeWithPasswordUseCase implements CompletableUseCase {
    public final Scheduler scheduler;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public ConfirmCodeWithPasswordUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        i.e(scheduler, "scheduler");
        i.e(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    // checks the code, then sends the password with the confirmed code's hash
    @Override
    public io.reactivex.rxjava3.core.Completable execute(CompletableArgs baseArgs) {
        ConfirmCodeWithPasswordArgs args = (ConfirmCodeWithPasswordArgs) baseArgs;
        i.e(args, "args");

        // flatMapCompletable runs the second call only after checkCode succeeds; an error from
        // checkCode ends the Completable, and sendInvite is never called.
        io.reactivex.rxjava3.core.Completable checkCodeFlowable =
                garvavoBackendHelper
                        .checkCode(args.destination, args.code)
                        .flatMapCompletable(new ConfirmPasswordMapper<>(this, args))
                        .subscribeOn(scheduler);
        i.d(checkCodeFlowable, "garvavoBackendHelper.che\u2026  .subscribeOn(scheduler)");
        return checkCodeFlowable;
    }

    /**
     * Unlike ConfirmCodeArgs, these args also carry the password, which only the sendInvite step
     * uses.
     */
    public static final class ConfirmCodeWithPasswordArgs extends CompletableArgs {
        public final String code;
        public final String destination;
        public final String password;

        public ConfirmCodeWithPasswordArgs(String code, String destination, String password) {
            i.e(code, "code");
            i.e(destination, "destination");
            i.e(password, "password");
            this.code = code;
            this.destination = destination;
            this.password = password;
        }
    }
}
