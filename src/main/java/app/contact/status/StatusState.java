/*
 * Two-valued state, Active or Inactive, each a stateless subclass with a shared INSTANCE. Public
 * constructors mean type checks are safer than identity checks.
 */
package app.contact.status;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StatusState {

    public static final class Active extends StatusState {
        public static final Active INSTANCE = new Active();

        public Active() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Inactive extends StatusState {
        public static final Inactive INSTANCE = new Inactive();

        public Inactive() {
            super((DefaultConstructorMarker) null);
        }
    }

    public StatusState() {
    }

    public StatusState(DefaultConstructorMarker fVar) {
        this();
    }
}
