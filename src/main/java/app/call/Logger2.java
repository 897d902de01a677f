/*
 * Receives a level, tag, message and throwable for each entry.
 */
package app.call;

public interface Logger2 {
    void log(String level, String tag, String message, Throwable throwable);
}
