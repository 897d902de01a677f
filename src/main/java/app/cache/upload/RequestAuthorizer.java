/*
 * Contract for attaching an access token to an OkHttp request or formatting it as a bearer value;
 * BearerAuthorizer implements it.
 */
package app.cache.upload;

import okhttp3.Request;

public interface RequestAuthorizer {
  Request authorize(Request original, String token);

  String bearerToken(String token);
}
