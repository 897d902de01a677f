/*
 * The message embeds the count, e.g. 7 gives "7 is too many participants".
 */
package app.call.error;

public final class TooManyParticipantsException extends Exception {

    public TooManyParticipantsException(int count) {
        super(count + " is too many participants");
    }
}
