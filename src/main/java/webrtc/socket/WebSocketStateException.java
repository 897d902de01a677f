/*
 * Checked exception whose message prefixes the given text with a fixed unexpected-state notice.
 */
package webrtc.socket;

public final class WebSocketStateException extends Exception {
    public WebSocketStateException(String str) {
        super("Web socket unexpected state: " + str);
    }
}
