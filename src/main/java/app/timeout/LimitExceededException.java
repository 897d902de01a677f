/*
 * IOException carrying the TimeLimit that was exceeded, so handlers can read its duration.
 */
package app.timeout;

import java.io.IOException;

import u.s.c.i;

public final class LimitExceededException extends IOException {
    public final TimeLimit limit;

    public LimitExceededException(TimeLimit timeLimit) {
        i.e(timeLimit, "limit");
        this.limit = timeLimit;
    }
}
