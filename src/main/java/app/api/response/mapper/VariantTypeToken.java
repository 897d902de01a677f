/*
 * Gson type token for UserResponse, used by VariantResultMapper's array branch.
 */
package app.api.response.mapper;

import app.api.response.UserResponse;
import com.google.gson.reflect.TypeToken;

public final class VariantTypeToken extends TypeToken<UserResponse> {
}
