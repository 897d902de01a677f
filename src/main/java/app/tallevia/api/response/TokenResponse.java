/*
 * Token creation response; Gson fills token from the "token" key and leaves it null when the key
 * is absent.
 */
package app.tallevia.api.response;

import com.google.gson.annotations.SerializedName;

public final class TokenResponse {
    @SerializedName("token")
    private String token;

    public final String getToken() {
        return token;
    }
}
