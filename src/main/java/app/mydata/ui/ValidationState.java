/*
 * The result of validating one name field, which BaseMyDataFragment.showValidation reads with
 * instanceof. Valid clears the error, and the FieldError kinds Invalid, TooShort and Required each
 * map to their own message.
 */
package app.mydata.ui;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ValidationState implements Serializable {

    public static final class Valid extends ValidationState {
        public static final Valid INSTANCE = new Valid();

        public Valid() {
            super(null);
        }
    }

    /**
     * Each kind keeps a shared INSTANCE. showValidation tests the class, not identity, so a
     * separately constructed instance is handled the same way.
     */
    public static abstract class FieldError extends ValidationState {

        public static final class Invalid extends FieldError {
            public static final Invalid INSTANCE = new Invalid();

            public Invalid() {
                super(null);
            }
        }

        public static final class Required extends FieldError {
            public static final Required INSTANCE = new Required();

            public Required() {
                super(null);
            }
        }

        public static final class TooShort extends FieldError {
            public static final TooShort INSTANCE = new TooShort();

            public TooShort() {
                super(null);
            }
        }

        public FieldError(DefaultConstructorMarker marker) {
            super(null);
        }
    }

    public ValidationState(DefaultConstructorMarker marker) {
    }
}
