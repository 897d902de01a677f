/*
 * Models a field's validation result as a class hierarchy: Valid, or an InvalidState subtype
 * saying why the input was refused. Each subtype is used through its shared INSTANCE, and
 * LoginPresenter tests them with instanceof, so only Valid in both fields enables sign-in.
 */
package app.login;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ValidationState implements Serializable {

    public static final class Valid extends ValidationState {
        public static final Valid INSTANCE = new Valid();

        public Valid() {
            super(null);
        }
    }

    public ValidationState(DefaultConstructorMarker marker) {
    }

    /**
     * Empty marks empty input, Incomplete a short password, Malformed a bad login or failed login
     * check, Rejected a refused password or failed password check.
     */
    public static abstract class InvalidState extends ValidationState {

        public static final class Empty extends InvalidState {
            public static final Empty INSTANCE = new Empty();

            public Empty() {
                super(null);
            }
        }

        public static final class Incomplete extends InvalidState {
            public static final Incomplete INSTANCE = new Incomplete();

            public Incomplete() {
                super(null);
            }
        }

        public static final class Malformed extends InvalidState {
            public static final Malformed INSTANCE = new Malformed();

            public Malformed() {
                super(null);
            }
        }

        public static final class Rejected extends InvalidState {
            public static final Rejected INSTANCE = new Rejected();

            public Rejected() {
                super(null);
            }
        }

        public InvalidState(DefaultConstructorMarker marker) {
            super(null);
        }
    }
}
