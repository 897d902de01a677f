package app.error;

import java.io.IOException;

/**
 * Extends IOException directly, so handlers for AppException do not catch it.
 */
public final class NetworkException extends IOException {
}
