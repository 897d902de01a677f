/*
 * Three final subclasses each wrap one field set once in the constructor, and a subscriber
 * branches on the subclass to read it.
 */
package app.tallevia.client;

import java.util.List;
import java.util.Map;

/**
 * What a JsonRpcClient socket reports: the handshake headers once connected, each text message,
 * and errors.
 */
public abstract class ClientEvent {

    public static final class HeadersEvent extends ClientEvent {
        /**
         * Each header name maps to all of its values, as the socket listener receives them.
         */
        public final Map<String, List<String>> headers;

        public HeadersEvent(Map<String, List<String>> headers) {
            this.headers = headers;
        }
    }

    public static final class TextEvent extends ClientEvent {
        public final String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }

    public static final class ErrorEvent extends ClientEvent {
        /**
         * Carries listener errors only; a failed connect ends the stream instead.
         */
        public final Throwable cause;

        public ErrorEvent(Throwable cause) {
            this.cause = cause;
        }
    }
}
