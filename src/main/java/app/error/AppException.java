package app.error;

import java.io.IOException;

/**
 * Abstract IOException base for the app's own failure subtypes, so it cannot be instantiated
 * directly.
 */
public abstract class AppException extends IOException {}
