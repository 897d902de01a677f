/*
 * Abstract base holding one duration in milliseconds, set once in the constructor. Subclasses fix
 * its value.
 */
package app.timeout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TimeLimit {
    public final long duration;

    public TimeLimit(long j, DefaultConstructorMarker fVar) {
        this.duration = j;
    }
}
