/*
 * Four presence kinds, each a final stateless subclass with a shared INSTANCE. Constructors are
 * public, so compare by type with instanceof rather than by identity unless INSTANCE is used
 * throughout.
 */
package app.contact.status;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StatusKind {

    public static final class Busy extends StatusKind {
        public static final Busy INSTANCE = new Busy();

        public Busy() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Offline extends StatusKind {
        public static final Offline INSTANCE = new Offline();

        public Offline() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Online extends StatusKind {
        public static final Online INSTANCE = new Online();

        public Online() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Away extends StatusKind {
        public static final Away INSTANCE = new Away();

        public Away() {
            super((DefaultConstructorMarker) null);
        }
    }

    /**
     * Does nothing. The marker variant delegates here.
     */
    public StatusKind() {
    }

    /**
     * The marker is ignored. Subclasses pass null.
     */
    public StatusKind(DefaultConstructorMarker fVar) {
        this();
    }
}
