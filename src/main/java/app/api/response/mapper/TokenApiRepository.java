/*
 * Obtains OAuth tokens through OAuthApi and turns each reply into a SignIn. It works either by
 * refreshing with a refresh token or by signing in with a username and password. Both calls send
 * the same client id and the secret given at construction, and each maps the reply through a
 * stateless token mapper.
 */
package app.api.response.mapper;

import app.model.SignIn;
import app.garvavo.remote.api.LookupApi;
import app.user.api.OAuthApi;
import io.reactivex.rxjava3.core.Single;

public final class TokenApiRepository implements LookupApi {
    private static final String CLIENT_ID = "2";
    private static final String PARAM_REFRESH_TOKEN = "refresh_token";
    private static final String PATIENT_ROLE = "patient";
    public final OAuthApi api;
    public final String clientSecret;

    public TokenApiRepository(OAuthApi api, String clientSecret) {
        this.api = api;
        this.clientSecret = clientSecret;
    }

    @Override
    public Single<SignIn> fetchSettings(String refreshToken) {
        // Uses the refresh_token grant with the caller's token; map passes api errors through
        // unchanged.
        Single single = this.api.refreshToken(CLIENT_ID, this.clientSecret, PARAM_REFRESH_TOKEN, refreshToken).map(RefreshTokenMapper.INSTANCE);
        return single;
    }

    @Override
    public Single<SignIn> fetchSettingsFor(String username, String password) {
        // The password grant also sends the patient role as its first argument.
        Single single = this.api.requestToken(PATIENT_ROLE, CLIENT_ID, this.clientSecret, username, password, "password").map(SignInTokenMapper.INSTANCE);
        return single;
    }
}
