/*
 * Singleton TimeLimit with a fixed duration. Every instance carries the same value, so INSTANCE is
 * enough.
 */
package app.timeout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThirtyMinuteLimit extends TimeLimit {
    public static final ThirtyMinuteLimit INSTANCE = new ThirtyMinuteLimit();

    public ThirtyMinuteLimit() {
        // 30 minutes in milliseconds
        super(1800000L, (DefaultConstructorMarker) null);
    }
}
