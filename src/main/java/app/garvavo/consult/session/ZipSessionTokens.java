/*
 * For a resolved session token, zips the device label and the auth label and turns them into the
 * triple that StartConsultCall consumes. Each apply call starts fresh loads from the use case
 * helpers, and an error from either load fails the whole start.
 */
package app.garvavo.consult.session;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Triple;

public final class ZipSessionTokens<T, R> implements Function<String, SingleSource<Triple<String, String, String>>> {
    public final StartConsultUseCase useCase;

    public ZipSessionTokens(StartConsultUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public SingleSource<Triple<String, String, String>> apply(String sessionToken) {
        Single<String> deviceId = useCase.deviceIdHelper.loadLabel();
        Single<String> authLabel = useCase.firebaseHelper.loadAuthLabel();
        // Pairs the device id with the push token, then prepends the session token
        Single zipped = io.reactivex.rxjava3.kotlin.Singles.INSTANCE.zip(deviceId,
                authLabel);
        // Each call captures its token in a new TokenTripleMapper, so executions with different
        // tokens share no state.
        return zipped.map(new TokenTripleMapper<>(sessionToken));
    }
}
