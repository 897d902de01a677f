package app.api.response.mapper;

/**
 * Gson type token for plain Object, used when decoding a "data" array.
 */
public final class ObjectTypeToken extends com.google.gson.reflect.TypeToken<Object> {}
