package app.error;

/**
 * Final AppException subtype with no fields or message. Its class alone distinguishes it.
 */
public final class ForbiddenException extends AppException {}
