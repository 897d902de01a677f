package app.error;

import java.io.IOException;

/**
 * Extends IOException directly, outside the AppException hierarchy, and carries no state.
 */
public final class StorageException extends IOException {
}
