/*
 * Copies a SignInResponse's access token, refresh token, token type and expiry into a new SignIn.
 * It is stateless, so one shared INSTANCE serves TokenApiRepository's refresh path.
 */
package app.api.response.mapper;

import app.api.response.SignInResponse;
import app.model.SignIn;
import io.reactivex.rxjava3.functions.Function;

public final class RefreshTokenMapper<T, R> implements Function<SignInResponse, SignIn> {
    public static final RefreshTokenMapper INSTANCE = new RefreshTokenMapper<>();

    @Override
    public final SignIn apply(SignInResponse signInResponse) {
        return new SignIn(signInResponse.getAccessToken(), signInResponse.getRefreshToken(), signInResponse.getTokenType(), signInResponse.getExpiresIn());
    }
}
