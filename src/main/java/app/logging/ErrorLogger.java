/*
 * Receives an error as two strings plus its Throwable.
 */
package app.logging;

public interface ErrorLogger {
    void log(String str, String str2, Throwable th);
}
