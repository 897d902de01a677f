package app.api.response.mapper;

import app.api.response.TicketsResponse;

/**
 * Gson type token for TicketsResponse, used when decoding a "data" array.
 */
public final class RecordTypeToken extends com.google.gson.reflect.TypeToken<TicketsResponse> {}
