/*
 * Declares a single no-argument clear() action.
 */
package app.notification;

public interface Clearable {
    void clear();
}
