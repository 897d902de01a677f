/*
 * Turns a JSON response envelope into a kotlin Pair inside an RxJava chain. The whole object is
 * first decoded as StatusResponse with the owner's shared Gson, and the status chooses between
 * decoding the "data" member as Object and passing the status code on. Each call builds a new
 * Pair, so nothing is kept between calls.
 */
package app.api.response.mapper;

import app.api.response.StatusResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.Pair;
import u.s.c.i;

public final class AnyResponseMapper<T, R> implements io.reactivex.rxjava3.functions.Function {

    public AnyResponseMapper(TicketResponseMapper owner) {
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
            // Object is a supertype of List, so a JSON array takes the ObjectTypeToken branch. A
            // missing member, a primitive or JSON null all give null data.
            Object data =
                    element != null ? element instanceof JsonObject ? owner.gsonProvider.gson.fromJson(element,
                            Object.class) : (element instanceof JsonArray && Object.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.fromJson(element, new ObjectTypeToken().getType()) : null) : null;
            result = new Pair<>(data, null);
        } else {
            Integer code = status.getCode();
            result = new Pair<>(null, code);
        }
        return result;
    }

    /**
     * The only route to the shared Gson, through owner.gsonProvider. apply dereferences it, so it
     * must not be null.
     */
    public final TicketResponseMapper owner;
}
