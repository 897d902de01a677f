/*
 * Checks a code against the backend for a destination and returns the backend's Single, changed
 * only so that it subscribes on the injected scheduler. Nothing is sent until the caller
 * subscribes.
 */
package app.garvavo.auth.retry.usecase;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import u.s.c.i;

public final class ConfirmCodeUseCase implements FlowableUseCase {
    public final Scheduler scheduler;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public ConfirmCodeUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        i.e(scheduler, "scheduler");
        i.e(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public Single execute(FlowableArgs baseArgs) {
        // Any other args type fails here with a ClassCastException before the backend is touched.
        ConfirmCodeArgs args = (ConfirmCodeArgs) baseArgs;
        i.e(args, "args");

        // subscribeOn moves the backend subscription onto the scheduler; checkCode takes the
        // destination first, then the code, the reverse of the ConfirmCodeArgs constructor order.
        Single checkCodeFlowable =
                garvavoBackendHelper
                        .checkCode(args.destination, args.code)
                        .subscribeOn(scheduler);
        i.d(checkCodeFlowable, "garvavoBackendHelper.che\u2026  .subscribeOn(scheduler)");
        return checkCodeFlowable;
    }

    public static final class ConfirmCodeArgs extends FlowableArgs {
        public final String code;
        public final String destination;

        public ConfirmCodeArgs(String code, String destination) {
            i.e(code, "code");
            i.e(destination, "destination");
            this.code = code;
            this.destination = destination;
        }
    }
}
