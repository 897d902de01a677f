/*
 * Converts a backend JSON envelope into a pair of UserResponse and error code for an RxJava map
 * step. The response helper's Gson reads the envelope as StatusResponse. When the status is true,
 * the "data" member is decoded into a user and the code is null. Otherwise the user is null and
 * the status code is returned.
 */
package app.api.response.mapper;

import app.api.response.StatusResponse;
import app.api.response.UserResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.functions.Function;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class VariantResultMapper<T, R> implements Function<JsonObject, Pair<UserResponse, Integer>> {
    /**
     * Gives access, through responseHelper, to the Gson that performs both decoding steps.
     */
    public final GarvavoBackendHelperImpl.VariantCall call;

    public VariantResultMapper(GarvavoBackendHelperImpl.VariantCall call) {
        this.call = call;
    }

    @Override
    public final Pair<UserResponse, Integer> apply(JsonObject jsonObject) {
        Pair<UserResponse, Integer> resultPair;
        StatusResponse statusResponse = this.call.responseHelper.gson.fromJson(jsonObject, StatusResponse.class);
        // A null status compares unequal to Boolean.TRUE and so takes the error path.
        if (Intrinsics.areEqual(statusResponse.getStatus(), Boolean.TRUE)) {
            JsonElement data = jsonObject != null ? jsonObject.get("data") : null;
            UserResponse result;
            // Objects decode straight into UserResponse. Arrays use the token only when
            // UserResponse is List or a supertype of it; otherwise they leave the result null, as
            // primitive or missing data does, giving Pair(null, null).
            if (data instanceof JsonObject) {
                result = this.call.responseHelper.gson.fromJson(data, UserResponse.class);
            } else if (data instanceof JsonArray && UserResponse.class.isAssignableFrom(List.class)) {
                result = this.call.responseHelper.gson.fromJson(data, new VariantTypeToken().getType());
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
