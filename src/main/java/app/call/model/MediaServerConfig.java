/*
 * Serializable media-server settings; the constructor takes server, port and password strings.
 */
package app.call.model;

import java.io.Serializable;

import u.s.c.i;

public final class MediaServerConfig implements Serializable {

    public MediaServerConfig(String server, String port, String password) {
        i.e(server, "server");
        i.e(port, "port");
        i.e(password, "password");
    }
}
