/*
 * Unchecked exception whose message is a fixed prefix followed by the given reason.
 */
package app.timeout;

import u.s.c.i;

public final class UnexpectedAppStateException extends RuntimeException {
    public UnexpectedAppStateException(String str) {
        super("Unexpectedd app state: " + str);
        i.e(str, "reason");
    }
}
