/*
 * Starts a consult session by registering the device with the backend under a session token.
 * execute takes the token from the args or, when none is given, from the stored access token.
 * ZipSessionTokens then loads the device label and the auth label and builds a triple, and
 * StartConsultCall sends that triple through submitFeedback. The helpers are read through this
 * object's public fields, which the constructor sets non-null.
 */
package app.garvavo.consult.session;

import app.usecase.CompletableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.service.LabelLoader;
import app.service.auth.AuthLabelLoader;
import app.service.store.StringStore;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

public final class StartConsultUseCase implements CompletableUseCase {
    public final AuthLabelLoader firebaseHelper;
    public final GarvavoBackendHelper garvavoBackendHelper;
    public final LabelLoader deviceIdHelper;
    public final Scheduler scheduler;
    public final StringStore accessTokenProvider;

    public StartConsultUseCase(AuthLabelLoader firebaseHelper,
                               GarvavoBackendHelper garvavoBackendHelper,
                               LabelLoader deviceIdHelper,
                               Scheduler scheduler,
                               StringStore accessTokenProvider) {
        Intrinsics.checkNotNullParameter(firebaseHelper, "firebaseHelper");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        Intrinsics.checkNotNullParameter(deviceIdHelper, "deviceIdHelper");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(accessTokenProvider, "accessTokenProvider");
        this.firebaseHelper = firebaseHelper;
        this.garvavoBackendHelper = garvavoBackendHelper;
        this.deviceIdHelper = deviceIdHelper;
        this.scheduler = scheduler;
        this.accessTokenProvider = accessTokenProvider;
    }

    @Override
    public Completable execute(CompletableArgs args) {
        // A null args gets past the cast and is then rejected by the check below.
        Args args1 = (Args) args;
        Intrinsics.checkNotNullParameter(args1, "args");
        // Without an explicit session token the stored access token is used
        Single<String> singleTokenProvider = args1.sessionToken == null ? accessTokenProvider.get().toSingle() : Single.just(args1.sessionToken);
        // If the store holds no access token, Maybe.toSingle errors with NoSuchElementException,
        // so no label is loaded. observeOn moves the backend call to the scheduler after the label
        // zip, and subscribeOn runs the token lookup and the label loading there as well.
        Completable completable = singleTokenProvider
                .flatMap(new ZipSessionTokens<>(this))
                .observeOn(scheduler)
                .flatMapCompletable(new StartConsultCall<>(this))
                .subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(completable, "if (args.sessionToken ==…  .subscribeOn(scheduler)");
        return completable;
    }

    /**
     * An optional session token; null makes execute fall back to the stored access token.
     */
    public static final class Args extends CompletableUseCase.CompletableArgs {
        public Args() {
            this.sessionToken = null;
        }

        public Args(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public final String sessionToken;

        // Default-argument constructor: the token always falls back to null
        public Args(String sessionToken, int mask) {
            this.sessionToken = null;
        }
    }
}
