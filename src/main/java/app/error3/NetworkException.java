package app.error3;

import java.io.IOException;

/**
 * Checked network failure that is an IOException.
 */
public final class NetworkException extends IOException {
    public NetworkException(String str) {
        super(str);
    }

    // No message, as ErrorMapper raises it for a bare error code.
    public NetworkException() {
        this((String) null);
    }
}
