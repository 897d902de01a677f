package app.timeout;

import u.s.c.f;

/**
 * The duration is 30,000 ms, which is 30 × 1000.
 */
public final class ThirtySecondLimit extends TimeLimit {
    public static final ThirtySecondLimit INSTANCE = new ThirtySecondLimit();

    public ThirtySecondLimit() {
        // 30 seconds in milliseconds
        super(30000L, (f) null);
    }
}
