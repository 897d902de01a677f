package app.api.request;

import d.d.c.v.b;
import u.s.c.i;

/**
 * Request body carrying only the token, under the JSON key "token".
 */
public final class TokenRequest {
    @b("token")
    private final String token;

    public TokenRequest(String str) {
        i.e(str, "token");
        this.token = str;
    }
}
