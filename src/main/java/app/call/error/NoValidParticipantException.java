/*
 * Checked exception with the fixed message "No valid participant".
 */
package app.call.error;

public final class NoValidParticipantException extends Exception {

    public NoValidParticipantException() {
        super("No valid participant");
    }
}
