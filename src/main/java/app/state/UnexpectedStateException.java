/*
 * Runtime exception whose message is prefixed with "Unexpected state: "; the superclass always
 * receives a null cause.
 */
package app.state;

import u.s.c.i;

public final class UnexpectedStateException extends RuntimeException {
    public UnexpectedStateException(String message, Throwable throwable, int flags) {
        super("Unexpected state: " + message, (Throwable)null);
        if ((flags & 2) != 0) {
            throwable = null;
        }

        i.e(message, "message");
    }
}
