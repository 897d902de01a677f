package app.api.response;

import d.d.c.v.b;

/**
 * Proxy settings with the port kept as a string. There is no equals, so instances compare by
 * identity.
 */
public final class ProxyConfig {
    @b("password")
    private String password;
    @b("port")
    private String port;
    @b("server")
    private String server;

    public final String getPassword() {
        return this.password;
    }

    public final String getPort() {
        return this.port;
    }

    public final String getServer() {
        return this.server;
    }
}
