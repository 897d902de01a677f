package app.error3;

import java.io.IOException;

/**
 * Checked storage failure that is an IOException.
 */
public final class StorageException extends IOException {
    public StorageException(String str) {
        super(str);
    }
}
