package app.api.response.mapper;

import app.api.response.DoctorInfoResponse;
import app.api.response.StatusResponse;

import d.d.c.g;
import d.d.c.j;
import d.d.c.m;

import java.util.List;

import u.f;
import u.s.c.i;

/**
 * Turns a raw JSON response into a (data, error code) pair, reading the data as
 * DoctorInfoResponse.
 */
public final class FilesResponseMapper<T, R> implements s.b.q.e.h {

    public FilesResponseMapper(DoctorInfoResponseMapper owner) {
        super();
        this.owner = owner;
    }

    // Returns (data, null) when the status flag is set, otherwise (null, error code)
    @Override
    public Object a(Object o) {
        m json = (m) o;
        // The status is parsed from the whole object, so status and code sit at the top level
        // beside "data".
        StatusResponse status = owner.gsonProvider.gson.b(json, StatusResponse.class);
        f result;
        if (i.a(status.getStatus(), true)) {
            j element = json != null ? json.e("data") : null;
            Object data =
                    element != null ? element instanceof m ? owner.gsonProvider.gson.b(element,
                            DoctorInfoResponse.class) : (element instanceof g && DoctorInfoResponse.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.c(element, new ServiceTypeToken().b) : null) : null;
            result = new f<>(data, null);
        } else {
            // The code may be null when the server sends none.
            Integer code = status.getCode();
            result = new f<>(null, code);
        }
        return result;
    }

    public final DoctorInfoResponseMapper owner;
}
