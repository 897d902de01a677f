/*
 * Captures the NetTicket type as a Gson type token.
 */
package app.api.response.mapper;

import app.ticket.response.NetTicket;

public final class ItemDetailTypeToken extends com.google.gson.reflect.TypeToken<NetTicket> {}
