/*
 * Gson type token whose getType returns DoctorInfoResponse, for Type-based decoding.
 */
package app.api.response.mapper;

import app.api.response.DoctorInfoResponse;
import com.google.gson.reflect.TypeToken;

public final class ServiceTypeToken extends TypeToken<DoctorInfoResponse> {
}
