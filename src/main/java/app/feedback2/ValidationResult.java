/*
 * The closed set of field validation outcomes: Valid, or Invalid as either Empty (blank input) or
 * Rejected (a failed or errored email check). The presenter assigns the shared INSTANCE of each,
 * but submit enabling tests only the type with instanceof. The constructor's marker argument is
 * ignored.
 */
package app.feedback2;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ValidationResult implements Serializable {

    public ValidationResult(DefaultConstructorMarker marker) {
    }

    public static final class Valid extends ValidationResult {
        public static final Valid INSTANCE = new Valid();

        public Valid() {
            super(null);
        }
    }

    public abstract static class Invalid extends ValidationResult {

        public static final class Rejected extends Invalid {
            public static final Rejected INSTANCE = new Rejected();

            public Rejected() {
                super(null);
            }
        }

        public static final class Empty extends Invalid {
            public static final Empty INSTANCE = new Empty();

            public Empty() {
                super(null);
            }
        }

        public Invalid(DefaultConstructorMarker marker) {
            super(null);
        }
    }
}
