/*
 * Decodes a backend JSON envelope into a pair of NetTicket and error code as an RxJava map step.
 * The envelope is first read as StatusResponse using the Gson held by the call's response helper.
 * A true status decodes "data" into a ticket with a null code. Any other status, including null,
 * gives no ticket plus the status code.
 */
package app.api.response.mapper;

import app.api.response.StatusResponse;
import app.ticket.response.NetTicket;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.functions.Function;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileResultMapper<T, R> implements Function<JsonObject, Pair<NetTicket, Integer>> {
    /**
     * Reaches, via responseHelper, the Gson used for the envelope and the ticket.
     */
    public final GarvavoBackendHelperImpl.ProfileCall call;

    public ProfileResultMapper(GarvavoBackendHelperImpl.ProfileCall call) {
        this.call = call;
    }

    @Override
    public final Pair<NetTicket, Integer> apply(JsonObject jsonObject) {
        Pair<NetTicket, Integer> resultPair;
        StatusResponse statusResponse = this.call.responseHelper.gson.fromJson(jsonObject, StatusResponse.class);
        if (Intrinsics.areEqual(statusResponse.getStatus(), Boolean.TRUE)) {
            JsonElement data = jsonObject != null ? jsonObject.get("data") : null;
            NetTicket result;
            // Objects decode directly to NetTicket. Arrays use the token only if NetTicket is List
            // or one of its supertypes; otherwise they end as a null ticket, as does primitive or
            // absent data.
            if (data instanceof JsonObject) {
                result = this.call.responseHelper.gson.fromJson(data, NetTicket.class);
            } else if (data instanceof JsonArray && NetTicket.class.isAssignableFrom(List.class)) {
                result = this.call.responseHelper.gson.fromJson(data, new ProfileTypeToken().getType());
            } else {
                result = null;
            }
            // Success never sets the code, so success without a usable ticket is Pair(null, null).
            resultPair = new Pair<>(result, null);
        } else {
            resultPair = new Pair<>(null, statusResponse.getCode());
        }
        return resultPair;
    }
}
