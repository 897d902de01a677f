package app.error3;

import java.io.IOException;

/**
 * Checked network failure that is an IOException.
 */
public final class NetworkException extends IOException {
    public NetworkException(String str) {
        super(str);
    }
}
