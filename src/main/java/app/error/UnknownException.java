package app.error;

/**
 * Final AppException subtype with no state. Only its class identifies it.
 */
public final class UnknownException extends AppException {}
