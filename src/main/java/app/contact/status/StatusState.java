package app.contact.status;

import u.s.c.f;

/**
 * Two singleton states. The public constructors still allow separate instances besides INSTANCE.
 */
public abstract class StatusState {

    public static final class Active extends StatusState {
        public static final Active INSTANCE = new Active();

        public Active() {
            super((f) null);
        }
    }

    public static final class Inactive extends StatusState {
        public static final Inactive INSTANCE = new Inactive();

        public Inactive() {
            super((f) null);
        }
    }

    public StatusState() {
    }

    public StatusState(f fVar) {
        this();
    }
}
