/*
 * Captures a list of CancelReasonResponse so Gson builds typed elements, not maps.
 */
package app.api.response.mapper;

import app.api.response.CancelReasonResponse;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken extends TypeToken<List<? extends CancelReasonResponse>> {
}
