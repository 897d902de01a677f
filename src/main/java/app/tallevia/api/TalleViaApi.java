/*
 * Retrofit declarations for the backend token and session endpoints; each method returns a Call
 * that sends nothing until it is executed or enqueued, and carries the given Authorization header
 * value.
 */
package app.tallevia.api;

import app.tallevia.api.body.TokenRequestBody;
import app.tallevia.api.response.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TalleViaApi {
    @POST("api/tokens")
    Call<TokenResponse> createToken(@Header("Authorization") String authorization, @retrofit2.http.Body TokenRequestBody tokenRequest);

    /**
     * The ids fill the path in order, so session s1 and connection c2 give
     * api/sessions/s1/connection/c2.
     */
    @retrofit2.http.DELETE("api/sessions/{sessionId}/connection/{connectionId}")
    Call<Object> deleteConnection(@Header("Authorization") String authorization, @Path("sessionId") String sessionId,
                                 @Path("connectionId") String connectionId);
}
