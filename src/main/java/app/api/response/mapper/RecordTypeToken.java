package app.api.response.mapper;

import app.api.response.TicketsResponse;

/**
 * Carries the generic type TicketsResponse for Gson at runtime.
 */
public final class RecordTypeToken extends d.d.c.x.a<TicketsResponse> {}
