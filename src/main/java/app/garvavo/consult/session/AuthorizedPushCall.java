/*
 * Maps the (device label, session token) pair built by AuthorizedCallUseCase to the backend
 * submitFeedback call, adding the push token from the use case args. It reads the backend helper
 * from the use case's public field each time it is applied.
 */
package app.garvavo.consult.session;

import app.garvavo.remote.api.GarvavoBackendHelper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizedPushCall<T, R> implements Function<Pair<String, String>, Completable> {
    public final AuthorizedCallUseCase useCase;
    public final AuthorizedCallUseCase.PushTokenArgs args;

    public AuthorizedPushCall(AuthorizedCallUseCase useCase, AuthorizedCallUseCase.PushTokenArgs args) {
        this.useCase = useCase;
        this.args = args;
    }

    @Override
    public Completable apply(Pair<String, String> pair) {
        String deviceId = pair.getFirst();
        String sessionToken = pair.getSecond();
        GarvavoBackendHelper api = useCase.garvavoBackendHelper;
        // submitFeedback takes the session token, then the push token, then the device label as
        // the fingerprint. Swapping the pair parts would send the label as the token.
        Intrinsics.checkNotNullExpressionValue(sessionToken, "sessionToken");
        String pushToken = args.pushToken;
        Intrinsics.checkNotNullExpressionValue(deviceId, "deviceId");
        return api.submitFeedback(sessionToken, pushToken, deviceId);
    }

}
