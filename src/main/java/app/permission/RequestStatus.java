/*
 * Three request states, Done, Pending and Idle, each a final stateless subclass with a shared
 * INSTANCE. ChatCache.getChat returns one of these. Public constructors allow extra instances, so
 * match by type.
 */
package app.permission;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RequestStatus {

    public static final class Done extends RequestStatus {
        public static final Done INSTANCE = new Done();

        public Done() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Pending extends RequestStatus {
        public static final Pending INSTANCE = new Pending();

        public Pending() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Idle extends RequestStatus {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super((DefaultConstructorMarker) null);
        }
    }

    /**
     * Does nothing. The marker constructor delegates here.
     */
    public RequestStatus() {
    }

    /**
     * The marker is ignored, and subclasses pass null.
     */
    public RequestStatus(DefaultConstructorMarker fVar) {
        this();
    }
}
