/*
 * Holds server, port and password strings read from the JSON keys of the same names, exposed only
 * through getters.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public final class ProxyConfig {
    @SerializedName("password")
    private String password;
    @SerializedName("port")
    private String port;
    @SerializedName("server")
    private String server;

    public final String getPassword() {
        return this.password;
    }

    /**
     * Kept as text, not as a number.
     */
    public final String getPort() {
        return this.port;
    }

    public final String getServer() {
        return this.server;
    }
}
