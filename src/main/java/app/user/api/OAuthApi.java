/*
 * Requests OAuth tokens from one endpoint in two ways: a password grant with role, client and user
 * credentials, and a refresh grant. The Single emits the parsed SignInResponse, and any non-2xx
 * reply surfaces as an error.
 */
package app.user.api;

import app.api.response.SignInResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Single;

public interface OAuthApi {

	@FormUrlEncoded
	@POST("oauth/token")
	Single<SignInResponse> requestToken(
			@Field("role") String role,
			@Field("client_id") String clientId,
			@Field("client_secret") String clientSecret,
			@Field("username") String username,
			@Field("password") String password,
			@Field("grant_type") String grantType
	);

	@FormUrlEncoded
	@POST("oauth/token")
	Single<SignInResponse> refreshToken(
			@Field("client_id") String clientId,
			@Field("client_secret") String clientSecret,
			@Field("grant_type") String grantType,
			@Field("refresh_token") String refreshToken
	);
}
