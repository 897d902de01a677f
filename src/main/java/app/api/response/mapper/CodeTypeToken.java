/*
 * Gson type token whose getType returns CheckCodeStatusResponse, for Type-based decoding.
 */
package app.api.response.mapper;

import app.api.response.CheckCodeStatusResponse;
import com.google.gson.reflect.TypeToken;

public final class CodeTypeToken extends TypeToken<CheckCodeStatusResponse> {
}
