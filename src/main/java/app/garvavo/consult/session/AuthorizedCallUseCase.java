/*
 * Registers a push token with the backend, together with the device label and the stored session
 * token, as one deferred Completable. execute loads the device label and the session token and
 * zips them into a pair. It hands that pair and the push token to AuthorizedPushCall, which calls
 * submitFeedback. Nothing runs until the Completable is subscribed, and subscription then happens
 * on the injected scheduler.
 */
package app.garvavo.consult.session;

import app.usecase.CompletableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.service.LabelLoader;
import app.service.store.StringStore;
import app.timeout.UnexpectedAppStateException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedCallUseCase implements CompletableUseCase {
    public final StringStore sessionTokenProvider;
    public final GarvavoBackendHelper garvavoBackendHelper;
    public final LabelLoader deviceIdHelper;
    public final Scheduler scheduler;

    public AuthorizedCallUseCase(
            StringStore sessionTokenProvider,
            GarvavoBackendHelper garvavoBackendHelper,
            LabelLoader deviceIdHelper,
            Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(sessionTokenProvider, "sessionTokenProvider");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        Intrinsics.checkNotNullParameter(deviceIdHelper, "deviceIdHelper");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.sessionTokenProvider = sessionTokenProvider;
        this.garvavoBackendHelper = garvavoBackendHelper;
        this.deviceIdHelper = deviceIdHelper;
        this.scheduler = scheduler;
    }

    @Override
    public Completable execute(CompletableArgs args) {
        // A null args passes this cast and is then rejected by the check below. Any other
        // CompletableArgs subtype fails here with a ClassCastException.
        PushTokenArgs pushArgs = (PushTokenArgs) args;
        Intrinsics.checkNotNullParameter(pushArgs, "args");
        Single<String> s1 = deviceIdHelper.loadLabel();
        Maybe<String> s2 = sessionTokenProvider.get();
        // The exception object is built on every execute call, even when a token exists. It is
        // emitted only if the stored token turns out empty.
        Throwable ex = new UnexpectedAppStateException("Call not authorized");
        // A missing session token turns into an error
        Single<String> s3 = s2.switchIfEmpty(Single.error(ex));
        Intrinsics.checkNotNullExpressionValue(s3, "sessionTokenProvider.get…(\"Call not authorized\")))");
        // The result is a Pair with the device label first and the session token second. If either
        // source errors, the zip errors and no backend call is made.
        Single zipped = io.reactivex.rxjava3.kotlin.Singles.INSTANCE.zip(s1, s3);
        // subscribeOn moves the subscription of both sources and of the backend call onto the
        // injected scheduler, so callers may subscribe from any thread.
        Completable completable = zipped
                .flatMapCompletable(new AuthorizedPushCall<>(this, pushArgs))
                .subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(completable, "Singles.zip(\n           …  .subscribeOn(scheduler)");
        return completable;
    }

    /**
     * Holds the push token to register; the constructor rejects a null token.
     */
    public static final class PushTokenArgs extends CompletableUseCase.CompletableArgs {
        public final String pushToken;

        public PushTokenArgs(String pushToken) {
            super();
            Intrinsics.checkNotNullParameter(pushToken, "pushToken");
            this.pushToken = pushToken;
        }
    }
}
