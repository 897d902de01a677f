/*
 * Checked exception with the fixed message "Connection lost" and no cause.
 */
package app.call.error;

public final class ConnectionLostException extends Exception {

    public ConnectionLostException() {
        super("Connection lost");
    }
}
