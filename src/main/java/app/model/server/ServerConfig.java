/*
 * Serializable server, port and password strings, each passed to i.e first; port is a String, so
 * numeric use needs parsing.
 */
package app.model.server;

import java.io.Serializable;

import u.s.c.i;

public final class ServerConfig implements Serializable {
    public final String server;
    public final String port;
    public final String password;

    public ServerConfig(String server, String port, String password) {
        i.e(server, "server");
        i.e(port, "port");
        i.e(password, "password");
        this.server = server;
        this.port = port;
        this.password = password;
    }
}
