/*
 * Static helpers only; the private constructor prevents instances.
 */
package app.call.model;

import app.call.usecase.CallInfo;
import app.model.server.ServerConfig;

/**
 * The media server's address as v1/media-server gives it ({server, port}): server:port, with
 * https:// in front when server names no scheme, e.g. https://video.example:443.
 */
public final class MediaServerAddress {
    private MediaServerAddress() {
    }

    public static String of(CallInfo callInfo) {
        return url(callInfo.mediaServer);
    }

    public static String url(ServerConfig config) {
        String server = config.server.contains("://") ? config.server : "https://" + config.server;
        return server.replaceFirst("/+$", "") + ":" + config.port;
    }
}
