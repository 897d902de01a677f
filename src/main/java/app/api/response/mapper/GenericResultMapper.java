/*
 * Maps a backend JSON envelope to an untyped payload and error code for use inside an RxJava
 * chain. The call's response helper provides the Gson that first reads the envelope as
 * StatusResponse. A status equal to true triggers decoding of "data" with a null code. Any other
 * status gives a null payload and the envelope's code.
 */
package app.api.response.mapper;

import app.api.response.StatusResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.functions.Function;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class GenericResultMapper<T, R> implements Function<JsonObject, Pair<Object, Integer>> {
    /**
     * Reaches the shared Gson through its responseHelper.
     */
    public final GarvavoBackendHelperImpl.GenericCall call;

    public GenericResultMapper(GarvavoBackendHelperImpl.GenericCall call) {
        this.call = call;
    }

    @Override
    public final Pair<Object, Integer> apply(JsonObject jsonObject) {
        Pair<Object, Integer> resultPair;
        StatusResponse statusResponse = this.call.responseHelper.gson.fromJson(jsonObject, StatusResponse.class);
        // areEqual keeps a null status from throwing and routes it to the error pair.
        if (Intrinsics.areEqual(statusResponse.getStatus(), Boolean.TRUE)) {
            JsonElement data = jsonObject != null ? jsonObject.get("data") : null;
            Object result;
            // A JSON object decodes as Object, so Gson builds a map. Since List is assignable to
            // Object, every array takes the token path. Primitive or absent data leaves the result
            // null.
            if (data instanceof JsonObject) {
                result = this.call.responseHelper.gson.fromJson(data, Object.class);
            } else if (data instanceof JsonArray && Object.class.isAssignableFrom(List.class)) {
                result = this.call.responseHelper.gson.fromJson(data, new ObjectTypeToken().getType());
            } else {
                result = null;
            }
            resultPair = new Pair<>(result, null);
        } else {
            resultPair = new Pair<>(null, statusResponse.getCode());
        }
        return resultPair;
    }
}
