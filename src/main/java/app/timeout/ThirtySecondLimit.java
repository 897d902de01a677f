/*
 * Singleton TimeLimit with a fixed duration. Every instance carries the same value, so INSTANCE is
 * enough.
 */
package app.timeout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThirtySecondLimit extends TimeLimit {
    public static final ThirtySecondLimit INSTANCE = new ThirtySecondLimit();

    public ThirtySecondLimit() {
        // 30 seconds in milliseconds
        super(30000L, (DefaultConstructorMarker) null);
    }
}
