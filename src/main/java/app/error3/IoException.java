package app.error3;

import java.io.IOException;

/**
 * Checked I/O failure that keeps the given message.
 */
public final class IoException extends IOException {
    public IoException(String str) {
        super(str);
    }

    // Ignores both arguments; the message stays null.
    public IoException(String str, int i) {
        this((String) null);
    }
}
