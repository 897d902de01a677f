/*
 * Gson type token that yields Object from getType.
 */
package app.api.response.mapper;

import com.google.gson.reflect.TypeToken;

public final class GenericTypeToken extends TypeToken<Object> {
}
