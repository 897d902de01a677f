/*
 * Gson type token for NetTicket, passed by ProfileResultMapper's array branch.
 */
package app.api.response.mapper;

import app.ticket.response.NetTicket;
import com.google.gson.reflect.TypeToken;

public final class ProfileTypeToken extends TypeToken<NetTicket> {
}
