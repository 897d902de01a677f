package app.error;

/**
 * Stateless final AppException subtype, created only through its implicit no-argument constructor.
 */
public final class OfflineException extends AppException {}
