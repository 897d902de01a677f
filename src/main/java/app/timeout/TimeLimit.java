package app.timeout;

import u.s.c.f;

/**
 * The duration is in milliseconds, as the subclasses show.
 */
public abstract class TimeLimit {
    public final long duration;

    public TimeLimit(long j, f fVar) {
        this.duration = j;
    }
}
