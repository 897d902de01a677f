/*
 * Captures List<? extends TimeSlotsResponse> so Gson keeps the element type.
 */
package app.api.response.mapper;

import app.api.response.TimeSlotsResponse;

import java.util.List;

public final class FileListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends TimeSlotsResponse>> {}
