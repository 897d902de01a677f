package app.cache.upload;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import u.o.e;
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
    HttpUrl url = original.b;
    String method = original.c_3;
    RequestBody body = original.e_3;
    Map tags;
    // Tags are copied into a mutable map so the copy does not share the original's map.
    if (original.f_3.isEmpty()) {
      tags = new LinkedHashMap<>();
    } else {
      tags = e.w(original.f_3);
    }
    Headers.a headers = original.d_5.e();
    String value = formatBearer(token);
    Headers.b headerRules = Headers.f;
    // Checks the header name and value before the header is set.
    headerRules.a("Authorization");
    headerRules.b(value, "Authorization");
    // Removing first makes the new value replace any existing Authorization header instead of
    // adding a second one.
    headers.d("Authorization");
    headers.b("Authorization", value);
    // The request URL must be present to build the copy.
    if (url == null) {
      throw new IllegalStateException("url == null");
    }
    Headers builtHeaders = headers.c();
    Map immutableTags;
    if (tags.isEmpty()) {
      // Empty tags use the shared empty map instead of allocating one.
      immutableTags = kotlin.collections.EmptyMap.e;
    } else {
      immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
    }
    return new Request(url, method, builtHeaders, body, immutableTags);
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
