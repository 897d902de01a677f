/*
 * Validation outcome of one password field, held in NewPasswordState and turned into error text by
 * NewPasswordFragment.applyFieldError. Each variant is a stateless singleton reached through
 * INSTANCE, so instanceof checks tell the states apart. Only Valid counts toward enabling submit,
 * and every other variant maps to its own error message.
 */
package app.feature.newpassword;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FieldState implements Serializable {

    public FieldState(DefaultConstructorMarker marker) {
    }

    public static final class Valid extends FieldState {

        public static final Valid INSTANCE = new Valid();

        public Valid() {
            super(null);
        }
    }

    public static final class Invalid extends FieldState {

        public static final Invalid INSTANCE = new Invalid();

        public Invalid() {
            super(null);
        }
    }

    public static final class Required extends FieldState {

        public static final Required INSTANCE = new Required();

        public Required() {
            super(null);
        }
    }

    public static final class TooShort extends FieldState {

        public static final TooShort INSTANCE = new TooShort();

        public TooShort() {
            super(null);
        }
    }

    /**
     * Set by updateRepeatState when the repeat text is non-blank and differs from the stored
     * password, and by handleNewPasswordState on a Rejected contact state.
     */
    public static final class RepeatMismatch extends FieldState {

        public static final RepeatMismatch INSTANCE = new RepeatMismatch();

        public RepeatMismatch() {
            super(null);
        }
    }

    public static final class WrongOldPassword extends FieldState {

        public static final WrongOldPassword INSTANCE = new WrongOldPassword();

        public WrongOldPassword() {
            super(null);
        }
    }
}
