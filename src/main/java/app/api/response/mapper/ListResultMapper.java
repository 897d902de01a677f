/*
 * Turns a backend JSON envelope into a pair of CancelReasonResponse list and error code inside an
 * RxJava pipeline. The response helper's Gson reads the envelope as StatusResponse. A true status
 * decodes the "data" member and leaves the code slot null. Otherwise the list is null and the
 * status code is carried instead.
 */
package app.api.response.mapper;

import app.api.response.CancelReasonResponse;
import app.api.response.StatusResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.functions.Function;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ListResultMapper<T, R> implements Function<JsonObject, Pair<List<? extends CancelReasonResponse>, Integer>> {
    /**
     * Provides, via responseHelper, the Gson for both envelope and list decoding.
     */
    public final GarvavoBackendHelperImpl.ListCall call;

    public ListResultMapper(GarvavoBackendHelperImpl.ListCall call) {
        this.call = call;
    }

    @Override
    public final Pair<List<? extends CancelReasonResponse>, Integer> apply(JsonObject jsonObject) {
        Pair<List<? extends CancelReasonResponse>, Integer> resultPair;
        StatusResponse statusResponse = this.call.responseHelper.gson.fromJson(jsonObject, StatusResponse.class);
        // Using areEqual with Boolean.TRUE means a null status counts as failure.
        if (Intrinsics.areEqual(statusResponse.getStatus(), Boolean.TRUE)) {
            JsonElement data = jsonObject != null ? jsonObject.get("data") : null;
            List<? extends CancelReasonResponse> result;
            // An object data member goes through the raw List class, which has no element type.
            if (data instanceof JsonObject) {
                result = this.call.responseHelper.gson.fromJson(data, List.class);
            } else if (data instanceof JsonArray && List.class.isAssignableFrom(List.class)) {
                // List is assignable to itself, so every array reaches this line. ListTypeToken's
                // element type makes Gson create CancelReasonResponse objects. Any other data
                // shape yields Pair(null, null).
                result = this.call.responseHelper.gson.fromJson(data, new ListTypeToken().getType());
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
