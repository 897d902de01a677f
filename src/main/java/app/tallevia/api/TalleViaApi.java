package app.tallevia.api;

import app.tallevia.api.body.TokenRequestBody;
import app.tallevia.api.response.TokenResponse;

import z.d_2;
import z.j0.i;
import z.j0.o_2;
import z.j0.s_2;

/**
 * HTTP endpoints of the media server. Every call carries the caller-supplied Authorization header
 * value.
 */
public interface TalleViaApi {
    /**
     * Creates a token for the session named in the body.
     */
    @o_2("api/tokens")
    d_2<TokenResponse> createToken(@i("Authorization") String authorization, @z.j0.a TokenRequestBody tokenRequest);

    /**
     * Removes one connection from a session. Both path segments are substituted from the
     * arguments.
     */
    @z.j0.b("api/sessions/{sessionId}/connection/{connectionId}")
    d_2<Object> deleteConnection(@i("Authorization") String authorization, @s_2("sessionId") String sessionId,
                                 @s_2("connectionId") String connectionId);
}
