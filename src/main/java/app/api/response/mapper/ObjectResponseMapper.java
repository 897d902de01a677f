package app.api.response.mapper;

import app.api.response.StatusResponse;

import d.d.c.g;
import d.d.c.j;
import d.d.c.m;

import java.util.List;

import u.f;
import u.s.c.i;

/**
 * Turns a raw JSON response into a (data, error code) pair, with the data as a generic Object.
 */
public final class ObjectResponseMapper<T, R> implements s.b.q.e.h {

    public ObjectResponseMapper(NewTicketResponseMapper owner) {
        super();
        this.owner = owner;
    }

    // Returns (data, null) when the status flag is set, otherwise (null, error code)
    @Override
    public Object a(Object o) {
        m json = (m) o;
        // The status comes from the top-level fields of the response.
        StatusResponse status = owner.gsonProvider.gson.b(json, StatusResponse.class);
        f result;
        if (i.a(status.getStatus(), true)) {
            j element = json != null ? json.e("data") : null;
            Object data =
                    element != null ? element instanceof m ? owner.gsonProvider.gson.b(element,
                            Object.class) : (element instanceof g && Object.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.c(element, new ObjectTypeToken().b) : null) : null;
            result = new f<>(data, null);
        } else {
            // A non-true status returns just the code.
            Integer code = status.getCode();
            result = new f<>(null, code);
        }
        return result;
    }

    public final NewTicketResponseMapper owner;
}
