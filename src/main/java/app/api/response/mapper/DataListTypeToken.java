package app.api.response.mapper;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Keeps the list type for Gson when the "data" payload is an array.
 */
public final class DataListTypeToken extends TypeToken<List<?>> {
}
