/*
 * Captures the FullInitDataResponse type as a Gson type token.
 */
package app.api.response.mapper;

import app.api.response.FullInitDataResponse;

public final class FileInfoTypeToken extends com.google.gson.reflect.TypeToken<FullInitDataResponse> {}
