/*
 * Decodes a JSON response envelope into a Pair within an RxJava chain. The envelope is first read
 * as StatusResponse with the owner's Gson. The success branch decodes "data" as TicketsResponse,
 * and the other branch returns null with the status code. No state carries over between calls.
 */
package app.api.response.mapper;

import app.api.response.StatusResponse;
import app.api.response.TicketsResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.Pair;
import u.s.c.i;

public final class TypedResponseMapper<T, R> implements io.reactivex.rxjava3.functions.Function {

    public TypedResponseMapper(TicketResponseMapper owner) {
        super();
        this.owner = owner;
    }

    // Returns (data, null) when the status flag is set, otherwise (null, error code)
    @Override
    public Object apply(Object o) {
        JsonObject json = (JsonObject) o;
        StatusResponse status = owner.gsonProvider.gson.fromJson(json, StatusResponse.class);
        Pair result;
        if (i.a(status.getStatus(), true)) {
            JsonElement element = json != null ? json.get("data") : null;
            // A JSON object decodes to TicketsResponse. An array uses the RecordTypeToken type
            // only when TicketsResponse is a supertype of List. Anything else, including JSON null
            // or an absent "data" member, ends as null.
            Object data =
                    element != null ? element instanceof JsonObject ? owner.gsonProvider.gson.fromJson(element,
                            TicketsResponse.class) : (element instanceof JsonArray && TicketsResponse.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.fromJson(element, new RecordTypeToken().getType()) : null) : null;
            result = new Pair<>(data, null);
        } else {
            Integer code = status.getCode();
            result = new Pair<>(null, code);
        }
        return result;
    }

    /**
     * The shared Gson is reached through this field for both the envelope and the "data" decode.
     */
    public final TicketResponseMapper owner;
}
