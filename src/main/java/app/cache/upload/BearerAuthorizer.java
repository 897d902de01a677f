package app.cache.upload;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import u.o.e;
import u.s.c.i;

import w.f0;
import w.i0;
import w.y_2;
import w.z_2;

/**
 * Authorizes requests with an "Authorization: Bearer <token>" header.
 */
public final class BearerAuthorizer implements RequestAuthorizer {
  // Copies the request with the bearer Authorization header.
  @Override public f0 authorize(f0 original, String token) {
    i.e(original, "request");
    i.e(token, "accessToken");
    z_2 url = original.b;
    String method = original.c_3;
    i0 body = original.e_3;
    Map tags;
    // Tags are copied into a mutable map so the copy does not share the original's map.
    if (original.f_3.isEmpty()) {
      tags = new LinkedHashMap<>();
    } else {
      tags = e.w(original.f_3);
    }
    y_2.a headers = original.d_5.e();
    String value = formatBearer(token);
    y_2.b headerRules = y_2.f;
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
    y_2 builtHeaders = headers.c();
    Map immutableTags;
    if (tags.isEmpty()) {
      // Empty tags use the shared empty map instead of allocating one.
      immutableTags = u.o.i.e;
    } else {
      immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
    }
    return new f0(url, method, builtHeaders, body, immutableTags);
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
