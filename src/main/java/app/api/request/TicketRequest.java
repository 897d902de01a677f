/*
 * Request body that carries a token and a ticket id under the keys token and ticket_id; the
 * constructor passes each argument to i.e with its name before storing it.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class TicketRequest {
    @SerializedName("token")
    private final String token;
    @SerializedName("ticket_id")
    private final String ticketId;

    public TicketRequest(String str, String str2) {
        i.e(str, "token");
        i.e(str2, "ticketId");
        this.token = str;
        this.ticketId = str2;
    }
}
