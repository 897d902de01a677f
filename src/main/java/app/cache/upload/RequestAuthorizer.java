package app.cache.upload;

import w.f0;

/**
 * Adds an access token to outgoing requests.
 */
public interface RequestAuthorizer {
  f0 authorize(f0 original, String token);

  String bearerToken(String token);
}
