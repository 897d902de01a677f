/*
 * Checked exception whose message is "Backend exception: " followed by the error text.
 */
package app.network.api.error;

import u.s.c.i;

public final class BackendException extends Exception {
    public BackendException(String error) {
        super("Backend exception: " + error);
        i.e(error, "error");
    }
}
