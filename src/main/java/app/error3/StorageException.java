package app.error3;

import java.io.IOException;

/**
 * Checked storage failure that is an IOException.
 */
public final class StorageException extends IOException {
    public StorageException(String str) {
        super(str);
    }

    // No message, as ErrorMapper raises it for a bare error code.
    public StorageException() {
        this((String) null);
    }
}
