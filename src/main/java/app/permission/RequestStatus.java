package app.permission;

import u.s.c.f;

/**
 * Closed set of request states. Each subclass exposes a shared INSTANCE, though its public
 * constructor still allows further instances, so equality by identity is not guaranteed.
 */
public abstract class RequestStatus {

    public static final class Done extends RequestStatus {
        public static final Done INSTANCE = new Done();

        public Done() {
            super((f) null);
        }
    }

    public static final class Pending extends RequestStatus {
        public static final Pending INSTANCE = new Pending();

        public Pending() {
            super((f) null);
        }
    }

    public static final class Idle extends RequestStatus {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super((f) null);
        }
    }

    public RequestStatus() {
    }

    public RequestStatus(f fVar) {
        this();
    }
}
