package app.cache.upload;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import u.s.c.i;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * Authorizes requests with an "Authorization: Bearer <token>" header.
 */
public final class BearerAuthorizer implements RequestAuthorizer {
  // Copies the request with the bearer Authorization header.
  @Override public Request authorize(Request original, String token) {
    i.e(original, "request");
    i.e(token, "accessToken");
    String value = formatBearer(token);
    // header() replaces any existing Authorization header instead of adding a second one.
    return original.newBuilder().header("Authorization", value).build();
  }

  @Override public String bearerToken(String token) {
    i.e(token, "accessToken");
    return formatBearer(token);
  }

  public final String formatBearer(String token) {
    // Token "abc" gives "Bearer abc".
    return String.format("Bearer %s", Arrays.copyOf(new Object[]{token}, 1));
  }
}
