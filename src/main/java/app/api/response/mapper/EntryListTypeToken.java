/*
 * Captures a list of ConsultTargetResponse so Gson decodes typed elements, not maps.
 */
package app.api.response.mapper;

import app.api.response.ConsultTargetResponse;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class EntryListTypeToken extends TypeToken<List<? extends ConsultTargetResponse>> {
}
