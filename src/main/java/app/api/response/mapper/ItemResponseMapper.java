package app.api.response.mapper;

import app.api.response.FullInitDataResponse;
import app.api.response.StatusResponse;

import d.d.c.g;
import d.d.c.j;
import d.d.c.m;

import java.util.List;

import u.f;
import u.s.c.i;

/**
 * Turns a raw JSON response into a (data, error code) pair, reading the data as
 * FullInitDataResponse.
 */
public final class ItemResponseMapper<T, R> implements s.b.q.e.h {

    public ItemResponseMapper(FullInitResponseMapper owner) {
        super();
        this.owner = owner;
    }

    // Returns (data, null) when the status flag is set, otherwise (null, error code)
    @Override
    public Object a(Object o) {
        m json = (m) o;
        // Status and code are read from the top level of the same object that holds "data".
        StatusResponse status = owner.gsonProvider.gson.b(json, StatusResponse.class);
        f result;
        if (i.a(status.getStatus(), true)) {
            j element = json != null ? json.e("data") : null;
            Object data =
                    element != null ? element instanceof m ? owner.gsonProvider.gson.b(element,
                            FullInitDataResponse.class) : (element instanceof g && FullInitDataResponse.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.c(element, new FileInfoTypeToken().b) : null) : null;
            result = new f<>(data, null);
        } else {
            // A failed status with no code yields (null, null).
            Integer code = status.getCode();
            result = new f<>(null, code);
        }
        return result;
    }

    public final FullInitResponseMapper owner;
}
