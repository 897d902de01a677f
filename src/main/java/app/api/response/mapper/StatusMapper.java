/*
 * Turns a decoded JSON envelope into a Completable at the end of ResponseToResultMapper's chain.
 * It reads the envelope as StatusResponse with the owner's api Gson. On failure it asks the
 * owner's clientFactory for an error built from the status code.
 */
package app.api.response.mapper;

import app.api.response.StatusResponse;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class StatusMapper<T, R> implements Function<JsonObject, Completable> {
    /**
     * The owning mapper supplies both the Gson instance and the error factory.
     */
    public final ResponseToResultMapper owner;

    public StatusMapper(ResponseToResultMapper responseToResultMapper) {
        this.owner = responseToResultMapper;
    }

    @Override
    public final Completable apply(JsonObject jsonObject) {
        // Because areEqual compares against Boolean.TRUE, a null status becomes an error rather
        // than throwing.
        StatusResponse statusResponse = this.owner.api.gson.fromJson(jsonObject, StatusResponse.class);
        // A successful status completes; otherwise the status code is turned into an error.
        return Intrinsics.areEqual(statusResponse.getStatus(), Boolean.TRUE)
                ? Completable.complete()
                : Completable.error(this.owner.clientFactory.createError(statusResponse.getCode()));
    }
}
