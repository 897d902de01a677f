package app.error;

/**
 * Final AppException subtype with no state. Instances carry a null message and cause.
 */
public final class ValidationException extends AppException {}
