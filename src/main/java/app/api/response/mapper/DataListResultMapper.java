/*
 * Reads a backend JSON envelope into a pair of list payload and error code, as an RxJava map
 * function. The call's response helper supplies the Gson that parses the envelope as
 * StatusResponse. A true status causes the "data" member to be decoded as a list; any other status
 * leaves the list null and returns the envelope's code.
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

public final class DataListResultMapper<T, R> implements Function<JsonObject, Pair<List<?>, Integer>> {
    /**
     * Source, via responseHelper, of the Gson instance for both parsing steps.
     */
    public final GarvavoBackendHelperImpl.DataListCall call;

    public DataListResultMapper(GarvavoBackendHelperImpl.DataListCall call) {
        this.call = call;
    }

    @Override
    public final Pair<List<?>, Integer> apply(JsonObject jsonObject) {
        Pair<List<?>, Integer> resultPair;
        StatusResponse statusResponse = this.call.responseHelper.gson.fromJson(jsonObject, StatusResponse.class);
        // Comparing with Boolean.TRUE through areEqual sends a null status down the error path.
        if (Intrinsics.areEqual(statusResponse.getStatus(), Boolean.TRUE)) {
            JsonElement data = jsonObject != null ? jsonObject.get("data") : null;
            List<?> result;
            // The array test below is always true, since List is assignable to itself, so any
            // array is decoded through DataListTypeToken's type. Data that is neither object nor
            // array leaves the list null and gives Pair(null, null).
            if (data instanceof JsonObject) {
                result = this.call.responseHelper.gson.fromJson(data, List.class);
            } else if (data instanceof JsonArray && List.class.isAssignableFrom(List.class)) {
                result = this.call.responseHelper.gson.fromJson(data, new DataListTypeToken().getType());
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
