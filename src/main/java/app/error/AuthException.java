package app.error;

/**
 * Final, field-less AppException subtype. Callers can tell it apart only by its type.
 */
public final class AuthException extends AppException {}
