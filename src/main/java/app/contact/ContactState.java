/*
 * Five possible contact states, each a final subclass with no fields and a shared INSTANCE.
 * Because the constructors are public, separate instances can exist. Use instanceof to match any
 * of them, and use == only against INSTANCE.
 */
package app.contact;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ContactState {

    public static final class Empty extends ContactState {
        /**
         * Preferred value, since Empty has no state that could differ between instances.
         */
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Pending extends ContactState {
        public static final Pending INSTANCE = new Pending();

        public Pending() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Rejected extends ContactState {
        public static final Rejected INSTANCE = new Rejected();

        public Rejected() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Unknown extends ContactState {
        public static final Unknown INSTANCE = new Unknown();

        public Unknown() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Verified extends ContactState {
        public static final Verified INSTANCE = new Verified();

        public Verified() {
            super((DefaultConstructorMarker) null);
        }
    }

    /**
     * No-argument constructor that does nothing. The marker constructor below delegates to it.
     */
    public ContactState() {
    }

    /**
     * The marker argument is ignored, and subclasses pass null for it.
     */
    public ContactState(DefaultConstructorMarker fVar) {
        this();
    }
}
