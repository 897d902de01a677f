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
public final class AnyResponseMapper<T, R> implements s.b.q.e.h {

    public AnyResponseMapper(TransferTicketResponseMapper owner) {
        super();
        this.owner = owner;
    }

    // Returns (data, null) when the status flag is set, otherwise (null, error code)
    @Override
    public Object a(Object o) {
        m json = (m) o;
        // The status is read from the top level, beside "data".
        StatusResponse status = owner.gsonProvider.gson.b(json, StatusResponse.class);
        f result;
        if (i.a(status.getStatus(), true)) {
            j element = json != null ? json.e("data") : null;
            Object data =
                    element != null ? element instanceof m ? owner.gsonProvider.gson.b(element,
                            Object.class) : (element instanceof g && Object.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.c(element, new RawTypeToken().b) : null) : null;
            result = new f<>(data, null);
        } else {
            // A non-true status returns only the code, which may be null.
            Integer code = status.getCode();
            result = new f<>(null, code);
        }
        return result;
    }

    public final TransferTicketResponseMapper owner;
}
