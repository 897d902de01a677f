package app.api.response.mapper;

import app.api.response.StatusResponse;
import app.api.response.TicketsResponse;

import d.d.c.g;
import d.d.c.j;
import d.d.c.m;

import java.util.List;

import u.f;
import u.s.c.i;

/**
 * Turns a raw JSON response into a (data, error code) pair, reading the data as TicketsResponse.
 */
public final class TypedResponseMapper<T, R> implements s.b.q.e.h {

    public TypedResponseMapper(TicketsResponseMapper owner) {
        super();
        this.owner = owner;
    }

    // Returns (data, null) when the status flag is set, otherwise (null, error code)
    @Override
    public Object a(Object o) {
        m json = (m) o;
        // Status and code are parsed from the same top-level object that carries "data".
        StatusResponse status = owner.gsonProvider.gson.b(json, StatusResponse.class);
        f result;
        if (i.a(status.getStatus(), true)) {
            j element = json != null ? json.e("data") : null;
            Object data =
                    element != null ? element instanceof m ? owner.gsonProvider.gson.b(element,
                            TicketsResponse.class) : (element instanceof g && TicketsResponse.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.c(element, new RecordTypeToken().b) : null) : null;
            result = new f<>(data, null);
        } else {
            // A false or null status gives (null, code), and the code itself may be null.
            Integer code = status.getCode();
            result = new f<>(null, code);
        }
        return result;
    }

    public final TicketsResponseMapper owner;
}
