/*
 * Checked exception whose message joins "Not found:" and the error with no space, e.g. "Not
 * found:42".
 */
package app.network.api.error;

import u.s.c.i;

public final class NotFoundException extends Exception {
    public NotFoundException(String error) {
        super("Not found:" + error);
        i.e(error, "error");
    }
}
