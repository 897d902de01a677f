package app.api.response.mapper;

import app.api.response.TimeSlotsResponse;

import java.util.List;

/**
 * Carries the generic type List of TimeSlotsResponse for Gson at runtime.
 */
public final class FileListTypeToken extends d.d.c.x.a<List<? extends TimeSlotsResponse>> {}
