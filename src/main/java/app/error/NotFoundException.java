package app.error;

/**
 * Stateless final AppException subtype. Any AppException or IOException handler catches it.
 */
public final class NotFoundException extends AppException {}
