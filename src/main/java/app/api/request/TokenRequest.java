/*
 * Request body with a single token field, serialized under the key token.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class TokenRequest {
    @SerializedName("token")
    private final String token;

    public TokenRequest(String str) {
        i.e(str, "token");
        this.token = str;
    }
}
