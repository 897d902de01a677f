/*
 * Declares two Single settings lookups by access token; the second one is narrowed by an extra
 * code argument.
 */
package app.garvavo.remote.api;

import app.model.SignIn;

import io.reactivex.rxjava3.core.Single;

public interface LookupApi {
    Single<SignIn> fetchSettings(String accessToken);

    Single<SignIn> fetchSettingsFor(String accessToken, String code);
}
