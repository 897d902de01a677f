package app.api.response.mapper;

import app.ticket.response.NetTicket;
import app.api.response.StatusResponse;

import d.d.c.g;
import d.d.c.j;
import d.d.c.m;

import java.util.List;

import u.f;
import u.s.c.i;

/**
 * Turns a raw JSON response into a (data, error code) pair, reading the data as NetTicket.
 */
public final class DetailResponseMapper<T, R> implements s.b.q.e.h {

    public DetailResponseMapper(TicketResponseMapper owner) {
        super();
        this.owner = owner;
    }

    // Returns (data, null) when the status flag is set, otherwise (null, error code)
    @Override
    public Object a(Object o) {
        m json = (m) o;
        // The status is parsed from the whole response object, next to "data".
        StatusResponse status = owner.gsonProvider.gson.b(json, StatusResponse.class);
        f result;
        if (i.a(status.getStatus(), true)) {
            j element = json != null ? json.e("data") : null;
            Object data =
                    element != null ? element instanceof m ? owner.gsonProvider.gson.b(element,
                            NetTicket.class) : (element instanceof g && NetTicket.class.isAssignableFrom(List.class) ? owner.gsonProvider.gson.c(element, new ItemDetailTypeToken().b) : null) : null;
            result = new f<>(data, null);
        } else {
            // When the status flag is false or missing, the code is passed on, possibly null.
            Integer code = status.getCode();
            result = new f<>(null, code);
        }
        return result;
    }

    public final TicketResponseMapper owner;
}
