/*
 * Sends a user id, user name and password to the backend helper's rescheduleVisit call and returns
 * its Completable, subscribed on the injected scheduler. The caller builds SyncUserArgs and passes
 * it to execute. The helper is invoked at once, and the returned Completable's subscription runs
 * on the scheduler.
 */
package garvavo.profile.validation;

import app.usecase.CompletableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.jvm.internal.Intrinsics;

public final class SyncUserUseCase implements CompletableUseCase {
    
    public final Scheduler scheduler;
    
    public final GarvavoBackendHelper backendHelper;

    @Override
    public final Completable execute(CompletableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // Arguments are passed by position in id, name, password order. The cast throws
        // ClassCastException for args of another type.
        Completable completable =
            backendHelper.rescheduleVisit(((SyncUserArgs)args).userId, ((SyncUserArgs)args).userName, ((SyncUserArgs)args).password).subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(completable, "garvavoBackendHelper.syn…  .subscribeOn(scheduler)");
        return completable;
    }

    public SyncUserUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.backendHelper = garvavoBackendHelper;
    }

    public static final class SyncUserArgs extends CompletableArgs {
    
        public final int userId;

        public final String userName;

        public final String password;

        /**
         * userName and password are rejected when null. userId is a primitive int and gets no such
         * check.
         */
        public SyncUserArgs(int userId, String userName, String password) {
            Intrinsics.checkNotNullParameter(userName, "userName");
            Intrinsics.checkNotNullParameter(password, "password");
            this.userId = userId;
            this.userName = userName;
            this.password = password;
        }
    }
}
