/*
 * Gson type token whose getType returns GetSmsResponse, for Type-based decoding.
 */
package app.api.response.mapper;

import app.api.response.GetSmsResponse;
import com.google.gson.reflect.TypeToken;

public final class ItemTypeToken extends TypeToken<GetSmsResponse> {
}
