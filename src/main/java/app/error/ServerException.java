package app.error;

/**
 * Final AppException subtype that adds nothing. The default constructor leaves its message null.
 */
public final class ServerException extends AppException {}
