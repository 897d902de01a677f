/*
 * Decodes a JSON response envelope into a Pair for an RxJava map step. It reads the envelope as
 * StatusResponse through the owner's Gson. On the success branch it decodes the "data" member as
 * NetTicket, and otherwise it pairs null with the status code. No state is kept between calls.
 */
package app.api.response.mapper;

import app.ticket.response.NetTicket;
import app.api.response.StatusResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.Pair;
import u.s.c.i;

public final class DetailResponseMapper<T, R> implements io.reactivex.rxjava3.functions.Function {

    public DetailResponseMapper(TicketResponseMapper owner) {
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
            // A JSON object becomes NetTicket. The array branch with ItemDetailTypeToken runs only
            // when NetTicket is a supertype of List. Otherwise an array, a primitive, JSON null or
            // a missing member all give null data.
            Object data =
                    element != null ? element instanceof JsonObject ? owner.gsonProvider.gson.fromJson(element,
                            NetTicket.class) : (element instanceof JsonArray && NetTicket.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.fromJson(element, new ItemDetailTypeToken().getType()) : null) : null;
            result = new Pair<>(data, null);
        } else {
            Integer code = status.getCode();
            result = new Pair<>(null, code);
        }
        return result;
    }

    /**
     * Supplies the Gson used for both decoding steps. It is dereferenced on every apply.
     */
    public final TicketResponseMapper owner;
}
