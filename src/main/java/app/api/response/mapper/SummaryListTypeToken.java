/*
 * Gson type token capturing a list of ClinicResponse, so elements decode as that class.
 */
package app.api.response.mapper;

import app.api.response.ClinicResponse;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class SummaryListTypeToken extends TypeToken<List<? extends ClinicResponse>> {
}
