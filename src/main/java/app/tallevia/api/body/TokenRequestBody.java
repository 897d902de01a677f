/*
 * Request body for token creation; Gson writes the session id under the JSON key "session".
 */
package app.tallevia.api.body;

import com.google.gson.annotations.SerializedName;

import u.s.c.i;

public final class TokenRequestBody {
    @SerializedName("session")
    private final String sessionId;

    public TokenRequestBody(String sessionId) {
        i.e(sessionId, "sessionId");
        this.sessionId = sessionId;
    }
}
