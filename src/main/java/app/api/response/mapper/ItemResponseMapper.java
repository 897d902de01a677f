/*
 * Converts a JSON response envelope into a Pair inside an RxJava chain. The envelope is parsed as
 * StatusResponse with the owner's Gson. On the success branch the "data" member is decoded as
 * FullInitDataResponse, and otherwise the status code is passed on with null data. Nothing is
 * stored between calls.
 */
package app.api.response.mapper;

import app.api.response.FullInitDataResponse;
import app.api.response.StatusResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.Pair;
import u.s.c.i;

public final class ItemResponseMapper<T, R> implements io.reactivex.rxjava3.functions.Function {

    public ItemResponseMapper(TicketResponseMapper owner) {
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
            // JSON objects decode to FullInitDataResponse. The FileInfoTypeToken branch for arrays
            // needs FullInitDataResponse to be a supertype of List. Arrays failing that test,
            // primitives, JSON null and an absent "data" all produce null.
            Object data =
                    element != null ? element instanceof JsonObject ? owner.gsonProvider.gson.fromJson(element,
                            FullInitDataResponse.class) : (element instanceof JsonArray && FullInitDataResponse.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.fromJson(element, new FileInfoTypeToken().getType()) : null) : null;
            result = new Pair<>(data, null);
        } else {
            Integer code = status.getCode();
            result = new Pair<>(null, code);
        }
        return result;
    }

    /**
     * Source of the Gson instance. apply reaches it through owner.gsonProvider for both the status
     * and the data decode.
     */
    public final TicketResponseMapper owner;
}
