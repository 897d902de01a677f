/*
 * Maps the (session token, device label, push token) triple produced by ZipSessionTokens onto a
 * submitFeedback call, using the backend helper of the owning StartConsultUseCase.
 */
package app.garvavo.consult.session;

import app.garvavo.remote.api.GarvavoBackendHelper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class StartConsultCall<T, R> implements Function<Triple<String, String, String>, Completable> {
    public final StartConsultUseCase useCase;

    public StartConsultCall(StartConsultUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public Completable apply(Triple<String, String, String> tri) {
        String token = tri.getFirst();
        String deviceId = tri.getSecond();
        String pushToken = tri.getThird();
        GarvavoBackendHelper api = useCase.garvavoBackendHelper;
        // The triple order differs from the call order: element two, the device label, goes last
        // as the fingerprint, and element three goes second as the push token.
        Intrinsics.checkNotNullExpressionValue(token, "token");
        Intrinsics.checkNotNullExpressionValue(pushToken, "pushToken");
        Intrinsics.checkNotNullExpressionValue(deviceId, "deviceId");
        return api.submitFeedback(token, pushToken, deviceId);
    }

}
